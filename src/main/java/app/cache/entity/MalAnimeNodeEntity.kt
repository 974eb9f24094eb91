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
    val main_picture: MainPicture?,
    val start_season: StartSeason?,
    val num_episodes: Int?,
    val num_list_users: Int?,
    val media_type: String?,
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
            malId, title, main_picture, start_season, num_episodes, num_list_users, media_type, status,
            mean
        )
    }
}
