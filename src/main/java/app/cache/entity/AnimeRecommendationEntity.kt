package app.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * malId is not a key, so repeated inserts of one anime add separate rows.
 */
@Entity
data class AnimeRecommendationEntity constructor(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val malId: Int,
    val lastUpdated: Long
) {
    // New rows get an auto-generated id and the current time as lastUpdated.
    constructor(malId: Int) : this(
        0,
        malId,
        Calendar.getInstance().timeInMillis
    )
}
