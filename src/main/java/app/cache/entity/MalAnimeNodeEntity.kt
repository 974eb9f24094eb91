package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.AnimeNodeCardData
import com.evdarex.rockmal.model.mal.MainPicture
import com.evdarex.rockmal.model.mal.StartSeason
import java.util.Calendar

/**
 * Unannotated properties keep their own names as column names, and only malId is renamed to "id".
 * lastUpdated defaults to epoch millis at construction.
 */
@Entity
data class MalAnimeNodeEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    val malId: Int,
    val title: String,
    val mainPicture: MainPicture?,
    val startSeason: StartSeason?,
    val numEpisodes: Int?,
    val numListUsers: Int?,
    val mediaType: String?,
    val status: String?,
    val mean: Float?,
    val lastUpdated: Long = Calendar.getInstance().timeInMillis
) {
    /**
     * The arguments are positional and follow AnimeNodeCardData's parameter order. lastUpdated is
     * not carried over.
     */
    fun toAnimeNode(): AnimeNodeCardData {
        return AnimeNodeCardData(
            malId, title, mainPicture, startSeason, numEpisodes, numListUsers, mediaType, status,
            mean
        )
    }
}
