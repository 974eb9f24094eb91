/*
 * Stores a cached user profile as a Room row; every field is nullable except malId, username and
 * lastUpdated.
 */
package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evdarex.rockmal.model.jikanV4.Images

/**
 * Keyed by malId without auto-generation, so each user maps to one row; images needs a Room type
 * converter to be stored.
 */
@Entity(tableName = "Jikan_User_Details")
data class JikanUserEntity(
    @PrimaryKey
    @JvmField @ColumnInfo(name = "mal_id")
    val malId: Int,
    @JvmField
    val birthday: String?,
    @JvmField
    val images: Images?,
    @JvmField
    val gender: String?,
    @JvmField
    val joined: String?,
    @JvmField
    val location: String?,
    @JvmField @ColumnInfo(name = "last_online")
    val lastOnline: String?,
    @JvmField
    val url: String?,
    @JvmField
    val username: String,
    @JvmField
    val about: String?,
    @JvmField @ColumnInfo(name = "last_updated")
    val lastUpdated: Long
)
