package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evdarex.rockmal.model.mal.MainPicture
import java.util.Calendar

/**
 * lastUpdated is set to the epoch millis when the object is built. copy() keeps the old value
 * unless a new one is passed.
 */
@Entity
data class MalMangaNodeEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    val id: Int,
    val title: String,
    val main_picture: MainPicture?,
    val mean: Float?,
    val media_type: String?,
    val num_volumes: Int?,
    val num_chapters: Int?,
    val num_list_users: Int?,
    val status: String?,
    val lastUpdated: Long = Calendar.getInstance().timeInMillis,
)
