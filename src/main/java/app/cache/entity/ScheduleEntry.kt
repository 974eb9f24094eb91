package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When an anime airs (Anime_Schedule), at most one row per mal_id, whose Jikan_Anime_Details row
 * must exist. An id of 0 lets the database assign one.
 */
@Entity(tableName = "Anime_Schedule")
data class ScheduleEntry(
    @JvmField @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @JvmField @ColumnInfo(name = "mal_id") val malId: Int,
    @JvmField @ColumnInfo(name = "day") val day: String,
    @JvmField @ColumnInfo(name = "time") val time: String
)
