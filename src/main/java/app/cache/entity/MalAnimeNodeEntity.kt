/*
 * Room row caching one anime node, keyed by the anime's own id rather than a generated one, so
 * each anime has at most one row. toAnimeNode copies every column except lastUpdated into
 * AnimeNodeCardData, while toCardData and id simply alias toAnimeNode and malId.
 */
package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.AnimeNodeCardData
import com.evdarex.rockmal.model.mal.MainPicture
import com.evdarex.rockmal.model.mal.StartSeason
import java.util.Calendar

/**
 * malId is stored in the mal_id column.
 * lastUpdated defaults to epoch millis at construction.
 */
@Entity(tableName = "Mal_Anime_Nodes")
data class MalAnimeNodeEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "mal_id")
    @JvmField
    val malId: Int,
    @JvmField
    val title: String,
    @JvmField @ColumnInfo(name = "main_picture")
    val mainPicture: MainPicture?,
    @JvmField @ColumnInfo(name = "start_season")
    val startSeason: StartSeason?,
    @JvmField @ColumnInfo(name = "num_episodes")
    val numEpisodes: Int?,
    @JvmField @ColumnInfo(name = "num_list_users")
    val numListUsers: Int?,
    @JvmField @ColumnInfo(name = "media_type")
    val mediaType: String?,
    @JvmField
    val status: String?,
    @JvmField
    val mean: Float?,
    @JvmField @ColumnInfo(name = "last_updated")
    val lastUpdated: Long = Calendar.getInstance().timeInMillis
) {
    fun toAnimeNode(): AnimeNodeCardData {
        // Arguments are passed by position, so reordering AnimeNodeCardData's constructor could
        // silently swap same-typed values such as mediaType and status.
        return AnimeNodeCardData(
            malId, title, mainPicture, startSeason, numEpisodes, numListUsers, mediaType, status,
            mean
        )
    }

    /**
     * Has no backing field.
     */
    val id get() = malId

    fun toCardData() = toAnimeNode()
}
