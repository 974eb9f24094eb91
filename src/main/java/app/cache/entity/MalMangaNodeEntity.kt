/*
 * Room row caching one manga node, keyed by the manga's own id in the mal_id column, so each manga
 * has at most one row. MainPicture is not a primitive column type, so Room can store it only
 * through a type converter. lastUpdated defaults to the time the object is built, not the time it
 * is saved.
 */
package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evdarex.rockmal.model.mal.MainPicture
import java.util.Calendar

@Entity(tableName = "Mal_Manga_Nodes")
data class MalMangaNodeEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "mal_id")
    @JvmField
    val id: Int,
    @JvmField
    val title: String,
    @JvmField @ColumnInfo(name = "main_picture")
    val mainPicture: MainPicture?,
    @JvmField
    val mean: Float?,
    @JvmField @ColumnInfo(name = "media_type")
    val mediaType: String?,
    @JvmField @ColumnInfo(name = "num_volumes")
    val numVolumes: Int?,
    @JvmField @ColumnInfo(name = "num_chapters")
    val numChapters: Int?,
    @JvmField @ColumnInfo(name = "num_list_users")
    val numListUsers: Int?,
    @JvmField
    val status: String?,
    @JvmField @ColumnInfo(name = "last_updated")
    val lastUpdated: Long = Calendar.getInstance().timeInMillis,
)
