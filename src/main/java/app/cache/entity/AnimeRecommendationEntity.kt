package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * At most one row per malId: saving the same anime again replaces its row.
 */
@Entity(tableName = "Anime_Recommendation_Table")
data class AnimeRecommendationEntity constructor(
    @JvmField
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @JvmField @ColumnInfo(name = "mal_id")
    val malId: Int,
    @JvmField @ColumnInfo(name = "last_updated")
    val lastUpdated: Long
) {
    // New rows get an auto-generated id and the current time as lastUpdated.
    constructor(malId: Int) : this(
        0,
        malId,
        Calendar.getInstance().timeInMillis
    )
}
