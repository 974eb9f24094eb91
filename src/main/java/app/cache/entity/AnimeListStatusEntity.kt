package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * One row per anime and list status: saving the same pair again replaces the row.
 * cacheLastUpdated holds epoch milliseconds.
 */
@Entity(tableName = "Anime_List_Status_Table")
data class AnimeListStatusEntity constructor(
    @JvmField
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @JvmField @ColumnInfo(name = "anime_mal_id")
    val animeMalId: Int,
    @JvmField @ColumnInfo(name = "list_status")
    val listStatus: String,
    @JvmField
    val score: Int,
    @JvmField @ColumnInfo(name = "num_episodes_watched")
    val numEpisodesWatched: Int,
    @JvmField @ColumnInfo(name = "is_rewatching")
    val isRewatching: Boolean,
    @JvmField @ColumnInfo(name = "updated_at")
    val updatedAt: String,
    @JvmField @ColumnInfo(name = "start_date")
    val startDate: String?,
    @JvmField @ColumnInfo(name = "finish_date")
    val finishDate: String?,
    @JvmField @ColumnInfo(name = "cache_last_updated")
    val cacheLastUpdated: Long
) {
    // New rows get an auto-generated id and the current time as cacheLastUpdated.
    constructor(
        malId: Int,
        status: String,
        score: Int,
        num_episodes_watched: Int,
        is_rewatching: Boolean,
        updated_at: String,
        startDate: String?,
        finishDate: String?
    ) : this(
        0, malId, status, score, num_episodes_watched, is_rewatching, updated_at,
        startDate, finishDate, Calendar.getInstance().timeInMillis
    )
}
