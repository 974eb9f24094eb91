package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * The rank of an anime in one ranking type (Anime_Ranking_Table). An id of 0 lets the database
 * assign one.
 */
@Entity(tableName = "Anime_Ranking_Table")
data class AnimeRanking2(
    @JvmField @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @JvmField @ColumnInfo(name = "rank") val rank: Int,
    @JvmField @ColumnInfo(name = "mal_id") val malId: Int,
    @JvmField @ColumnInfo(name = "ranking_type") val rankingType: String,
    @JvmField @ColumnInfo(name = "last_updated") val lastUpdated: Long = Calendar.getInstance().timeInMillis
)
