package app.cache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.AnimeCardData
import app.util.toImageUrl
import com.evdarex.rockmal.model.jikanV4.Aired
import com.evdarex.rockmal.model.jikanV4.Broadcast
import com.evdarex.rockmal.model.jikanV4.GenericItem
import com.evdarex.rockmal.model.jikanV4.Images
import com.evdarex.rockmal.model.jikanV4.Trailer

/**
 * Keyed by malId, so there is one row per anime. Room needs type converters to store Broadcast,
 * Trailer, Aired, Images and the list fields.
 */
@Entity
data class JikanAnimeEntity(
    @PrimaryKey
    val malId: Int,
    val titleJapanese: String?,
    val favorites: Int?,
    val broadcast: Broadcast?,
    val year: Int?,
    val rating: String?,
    val scoredBy: Int?,
    val titleSynonyms: List<String>?,
    val source: String?,
    val title: String?,
    val type: String?,
    val trailer: Trailer?,
    val duration: String?,
    val score: Float?,
    val themes: List<GenericItem>?,
    val genres: List<GenericItem>?,
    val popularity: Int?,
    val members: Int?,
    val titleEnglish: String?,
    val rank: Int?,
    val season: String?,
    val airing: Boolean?,
    val episodes: Int?,
    val aired: Aired?,
    val images: Images?,
    val studios: List<GenericItem>?,
    val synopsis: String?,
    val explicitGenres: List<GenericItem>?,
    val licensors: List<GenericItem>?,
    val url: String?,
    val producers: List<GenericItem>?,
    val background: String?,
    val status: String?,
    val demographics: List<GenericItem>?,
    val lastUpdated: Long
) {

    // Requires a title; a missing score is shown as 0.
    fun toSummary(): AnimeCardData {
        // Throws NullPointerException if title is null. After this line, title is smart-cast to
        // non-null for the call below.
        title!!
        // A null type becomes the text "null" through toString().
        return AnimeCardData(
            malId,
            images?.jpg?.imageUrl.toImageUrl(),
            title,
            type.toString(),
            score ?: 0f
        )
    }
}
