package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets the database assign one; it is separate from malUserId. lastUpdated has no
 * default, so callers must pass it.
 */
@Entity(tableName = "Jikan_User_Manga_Stats")
data class JikanUserMangaStatsEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField
    val id: Int,

    @ColumnInfo(name = "mal_user_id")
    @JvmField
    val malUserId: Int,

    @ColumnInfo(name = "days_read")
    @JvmField
    val daysRead: Float,

    @ColumnInfo(name = "mean_score")
    @JvmField
    val meanScore: Float,

    @ColumnInfo(name = "reading")
    @JvmField
    val reading: Int,

    @ColumnInfo(name = "completed")
    @JvmField
    val completed: Int,

    @ColumnInfo(name = "on_hold")
    @JvmField
    val onHold: Int,

    @ColumnInfo(name = "dropped")
    @JvmField
    val dropped: Int,

    @ColumnInfo(name = "plan_to_read")
    @JvmField
    val planToRead: Int,

    @ColumnInfo(name = "total_entries")
    @JvmField
    val totalEntries: Int,

    @ColumnInfo(name = "reread")
    @JvmField
    val reRead: Int,

    @ColumnInfo(name = "chapters_read")
    @JvmField
    val chaptersRead: Int,

    @ColumnInfo(name = "volumes_read")
    @JvmField
    val volumesRead: Int,

    @ColumnInfo(name = "last_updated")
    @JvmField
    val lastUpdated: Long,
)
