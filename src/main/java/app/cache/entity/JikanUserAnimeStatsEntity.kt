/*
 * Stores one snapshot of a user's anime list statistics as a Room row: days watched, mean score,
 * counts per list status, totals, rewatches and episodes, with a lastUpdated stamp.
 */
package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Jikan_User_Anime_Stats")
data class JikanUserAnimeStatsEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val id: Int,
    @JvmField @ColumnInfo(name = "mal_user_id")
    val userMalId: Int,
    @JvmField @ColumnInfo(name = "days_watched")
    val daysWatched: Float,
    @JvmField @ColumnInfo(name = "mean_score")
    val meanScore: Float,
    @JvmField
    val watching: Int,
    @JvmField
    val completed: Int,
    @JvmField @ColumnInfo(name = "on_hold")
    val onHold: Int,
    @JvmField
    val dropped: Int,
    @JvmField @ColumnInfo(name = "plan_to_watch")
    val planToWatch: Int,
    @JvmField @ColumnInfo(name = "total_entries")
    val totalEntries: Int,
    @JvmField
    val rewatched: Int,
    @JvmField @ColumnInfo(name = "episodes_watched")
    val episodesWatched: Int,
    @JvmField @ColumnInfo(name = "last_updated")
    val lastUpdated: Long
)
