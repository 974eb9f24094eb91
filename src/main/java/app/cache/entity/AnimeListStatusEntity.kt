package app.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * malId is not a key, so inserting the same anime twice adds a second row rather than replacing
 * the first. lastUpdated holds epoch milliseconds.
 */
@Entity
data class AnimeListStatusEntity constructor(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val malId: Int,
    val status: String,
    val score: Int,
    val num_episodes_watched: Int,
    val is_rewatching: Boolean,
    val updated_at: String,
    val startDate: String?,
    val finishDate: String?,
    val lastUpdated: Long
) {
    // New rows get an auto-generated id and the current time as lastUpdated.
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
