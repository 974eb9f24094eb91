package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * One anime of a season list (Seasonal_Table). An id of 0 lets the database assign one.
 */
@Entity(tableName = "Seasonal_Table")
data class ProgressEntry(
    @JvmField @ColumnInfo(name = "year") val year: Int,
    @JvmField @ColumnInfo(name = "season") val season: String,
    @JvmField @ColumnInfo(name = "mal_id") val malId: Int,
    @JvmField @ColumnInfo(name = "last_updated") val lastUpdated: Long = Calendar.getInstance().timeInMillis,
    @JvmField @PrimaryKey(autoGenerate = true) val id: Int = 0
)
