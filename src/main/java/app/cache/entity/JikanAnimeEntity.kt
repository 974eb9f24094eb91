/*
 * Holds one cached anime's details as a Room row keyed by malId, and turns that row into the
 * smaller AnimeCardData used for cards. Most columns are nullable and copied as they arrive; only
 * malId and lastUpdated must be set. Object and list fields such as broadcast, genres and images
 * are not plain column types, so Room can store them only through type converters.
 */
package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.AnimeCardData
import com.evdarex.rockmal.model.jikanV4.Aired
import com.evdarex.rockmal.model.jikanV4.Broadcast
import com.evdarex.rockmal.model.jikanV4.GenericItem
import com.evdarex.rockmal.model.jikanV4.Images
import com.evdarex.rockmal.model.jikanV4.Trailer

/**
 * malId is the primary key without autoGenerate, so each anime is identified by the id supplied
 * from outside, and any row written with the same malId lands on that same key.
 */
@Entity(tableName = "Jikan_Anime_Details")
data class JikanAnimeEntity(
    @PrimaryKey
    @JvmField @ColumnInfo(name = "mal_id")
    val malId: Int,
    @JvmField @ColumnInfo(name = "title_japanese")
    val titleJapanese: String?,
    @JvmField
    val favorites: Int?,
    @JvmField
    val broadcast: Broadcast?,
    @JvmField
    val year: Int?,
    @JvmField
    val rating: String?,
    @JvmField @ColumnInfo(name = "scored_by")
    val scoredBy: Int?,
    @JvmField @ColumnInfo(name = "title_synonyms")
    val titleSynonyms: List<String>?,
    @JvmField
    val source: String?,
    @JvmField
    val title: String?,
    @JvmField
    val type: String?,
    @JvmField
    val trailer: Trailer?,
    @JvmField
    val duration: String?,
    @JvmField
    val score: Float?,
    @JvmField
    val themes: List<GenericItem>?,
    @JvmField
    val genres: List<GenericItem>?,
    @JvmField
    val popularity: Int?,
    @JvmField
    val members: Int?,
    @JvmField @ColumnInfo(name = "title_english")
    val titleEnglish: String?,
    @JvmField
    val rank: Int?,
    @JvmField
    val season: String?,
    @JvmField
    val airing: Boolean?,
    @JvmField
    val episodes: Int?,
    @JvmField
    val aired: Aired?,
    @JvmField
    val images: Images?,
    @JvmField
    val studios: List<GenericItem>?,
    @JvmField
    val synopsis: String?,
    @JvmField @ColumnInfo(name = "explicit_genres")
    val explicitGenres: List<GenericItem>?,
    @JvmField
    val licensors: List<GenericItem>?,
    @JvmField
    val url: String?,
    @JvmField
    val producers: List<GenericItem>?,
    @JvmField
    val background: String?,
    @JvmField
    val status: String?,
    @JvmField
    val demographics: List<GenericItem>?,
    @JvmField @ColumnInfo(name = "last_updated")
    val lastUpdated: Long
) {

    // Requires a title; a missing score is shown as 0.
    fun toSummary(): AnimeCardData {
        // Throws NullPointerException when title is null; after it, Kotlin treats title as a
        // non-null String, so it can be passed to AnimeCardData below.
        title!!
        // Missing values fall back differently: no images or jpg url gives an empty string, a null
        // type becomes the text "null" through toString(), and a null score becomes 0f. For
        // example, a row with title "X", type null and score null yields (malId, "", "X", "null",
        // 0f).
        return AnimeCardData(
            malId,
            images?.jpg?.imageUrl ?: "",
            title,
            type.toString(),
            score ?: 0f
        )
    }
}
