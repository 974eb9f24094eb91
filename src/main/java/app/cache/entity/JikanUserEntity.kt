package app.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evdarex.rockmal.model.jikanV4.Images

/**
 * Keyed by malId. username is the only required text field, and Images needs a Room type
 * converter.
 */
@Entity
data class JikanUserEntity(
    @PrimaryKey
    val malId: Int,
    val birthday: String?,
    val images: Images?,
    val gender: String?,
    val joined: String?,
    val location: String?,
    val lastOnline: String?,
    val url: String?,
    val username: String,
    val about: String?,
    val lastUpdated: Long
)
