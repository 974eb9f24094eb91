package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * One manga list status row (Manga_List_Status_Table). This is a plain class, so it has no
 * generated equals or copy. An id of 0 makes Room assign one; saving the same manga and list status
 * again replaces the row.
 */
@Entity(tableName = "Manga_List_Status_Table")
class MalUserAnimeListEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val id: Int = 0,
    @ColumnInfo(name = "manga_mal_id")
    @JvmField
    val mangaMalId: Int,
    @JvmField @ColumnInfo(name = "list_status")
    val listStatus: String,
    @JvmField
    val score: Int,
    @JvmField @ColumnInfo(name = "num_chapters_read")
    val numChaptersRead: Int,
    @JvmField @ColumnInfo(name = "num_volumes_read")
    val numVolumesRead: Int,
    @JvmField @ColumnInfo(name = "is_rereading")
    val isRereading: Boolean,
    @JvmField @ColumnInfo(name = "updated_at")
    val updatedAt: String,
    @JvmField @ColumnInfo(name = "start_date")
    val startDate: String?,
    @JvmField @ColumnInfo(name = "finish_date")
    val finishDate: String?,
    @JvmField @ColumnInfo(name = "cache_last_updated")
    val cacheLastUpdated: Long = Calendar.getInstance().timeInMillis
)
