package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * With an id of 0, Room assigns a new row id on insert. userId is unique, so saving stats for the
 * same user again replaces the row.
 */
@Entity(tableName = "Mal_User_Anime_Stats")
data class MalUserAnimeStatsEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val id: Int = 0,
    @ColumnInfo(name = "user_id")
    @JvmField
    val userId: Int,
    @JvmField @ColumnInfo(name = "num_items_watching")
    val numItemsWatching: Int?,
    @JvmField @ColumnInfo(name = "num_items_completed")
    val numItemsCompleted: Int?,
    @JvmField @ColumnInfo(name = "num_items_on_hold")
    val numItemsOnHold: Int?,
    @JvmField @ColumnInfo(name = "num_items_dropped")
    val numItemsDropped: Int?,
    @JvmField @ColumnInfo(name = "num_items_plan_to_watch")
    val numItemsPlanToWatch: Int?,
    @JvmField @ColumnInfo(name = "num_items")
    val numItems: Int?,
    @JvmField @ColumnInfo(name = "num_days_watched")
    val numDaysWatched: Float?,
    @JvmField @ColumnInfo(name = "num_days_watching")
    val numDaysWatching: Float?,
    @JvmField @ColumnInfo(name = "num_days_completed")
    val numDaysCompleted: Float?,
    @JvmField @ColumnInfo(name = "num_days_on_hold")
    val numDaysOnHold: Float?,
    @JvmField @ColumnInfo(name = "num_days_dropped")
    val numDaysDropped: Float?,
    @JvmField @ColumnInfo(name = "num_days")
    val numDays: Float?,
    @JvmField @ColumnInfo(name = "num_episodes")
    val numEpisodes: Int?,
    @JvmField @ColumnInfo(name = "num_times_rewatched")
    val numTimesRewatched: Int?,
    @JvmField @ColumnInfo(name = "mean_score")
    val meanScore: Float?,
    @JvmField @ColumnInfo(name = "last_updated")
    val lastUpdated: Long = Calendar.getInstance().timeInMillis
)
