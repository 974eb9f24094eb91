package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * With an id of 0, Room assigns a new row id on insert. Because userId is not unique, each insert
 * for the same user adds another row.
 */
@Entity
data class MalUserAnimeStatsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "user_id")
    val userId: Int,
    val num_items_watching: Int?,
    val num_items_completed: Int?,
    val num_items_on_hold: Int?,
    val num_items_dropped: Int?,
    val num_items_plan_to_watch: Int?,
    val num_items: Int?,
    val num_days_watched: Float?,
    val num_days_watching: Float?,
    val num_days_completed: Float?,
    val num_days_on_hold: Float?,
    val num_days_dropped: Float?,
    val num_days: Float?,
    val num_episodes: Int?,
    val num_times_rewatched: Int?,
    val mean_score: Float?,
    val lastUpdated: Long = Calendar.getInstance().timeInMillis
)
