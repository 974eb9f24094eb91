package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * This is a plain class, so it has no generated equals or copy. An id of 0 makes Room assign one,
 * and userId may repeat.
 */
@Entity
class MalUserAnimeListEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "user_id")
    val userId: Int,
    val status: String,
    val score: Int,
    val numWatchedEpisodes: Int,
    val numTotalEpisodes: Int,
    val isRewatching: Boolean,
    val updated_at: String,
    val priority: String?,
    val comments: String?,
    val lastUpdated: Long = Calendar.getInstance().timeInMillis
)
