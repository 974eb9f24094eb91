package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table is named after the class. The id is supplied by the caller rather than generated, and
 * it is separate from malUserId. lastUpdated has no default, so callers must pass it.
 */
@Entity
data class JikanUserMangaStatsEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    val id: Int,

    @ColumnInfo(name = "mal_user_id")
    val malUserId: Int,

    @ColumnInfo(name = "days_read")
    val daysRead: Float,

    @ColumnInfo(name = "mean_score")
    val meanScore: Float,

    @ColumnInfo(name = "reading")
    val reading: Int,

    @ColumnInfo(name = "completed")
    val completed: Int,

    @ColumnInfo(name = "on_hold")
    val onHold: Int,

    @ColumnInfo(name = "dropped")
    val dropped: Int,

    @ColumnInfo(name = "plan_to_read")
    val planToRead: Int,

    @ColumnInfo(name = "total_entries")
    val totalEntries: Int,

    @ColumnInfo(name = "re_read")
    val reRead: Int,

    @ColumnInfo(name = "chapters_read")
    val chaptersRead: Int,

    @ColumnInfo(name = "volumes_read")
    val volumesRead: Int,

    @ColumnInfo(name = "last_updated")
    val lastUpdated: Long,
)
