package com.evdarex.rockmal.model.jikanV4

import app.cache.entity.JikanAnimeEntity
import app.cache.entity.ScheduleEntry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One anime of the v4 schedules list. Only malId is required; the parameter order is the one
 * AnimeItemJsonAdapter's constructor lookup expects.
 */
@JsonClass(generateAdapter = true)
data class AnimeItem(
    @Json(name = "title_japanese") val titleJapanese: String? = null,
    @Json(name = "favorites") val favorites: Int? = null,
    @Json(name = "broadcast") val broadcast: Broadcast? = null,
    @Json(name = "year") val year: Int? = null,
    @Json(name = "rating") val rating: String? = null,
    @Json(name = "scored_by") val scoredBy: Int? = null,
    @Json(name = "title_synonyms") val titleSynonyms: List<String>? = null,
    @Json(name = "source") val source: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "trailer") val trailer: Trailer? = null,
    @Json(name = "duration") val duration: String? = null,
    @Json(name = "score") val score: Float? = null,
    @Json(name = "themes") val themes: List<GenericItem>? = null,
    @Json(name = "genres") val genres: List<GenericItem>? = null,
    @Json(name = "popularity") val popularity: Int? = null,
    @Json(name = "members") val members: Int? = null,
    @Json(name = "title_english") val titleEnglish: String? = null,
    @Json(name = "rank") val rank: Int? = null,
    @Json(name = "season") val season: String? = null,
    @Json(name = "airing") val airing: Boolean? = null,
    @Json(name = "episodes") val episodes: Int? = null,
    @Json(name = "aired") val aired: Aired? = null,
    @Json(name = "images") val images: Images? = null,
    @Json(name = "studios") val studios: List<GenericItem>? = null,
    @Json(name = "mal_id") val malId: Int,
    @Json(name = "synopsis") val synopsis: String? = null,
    @Json(name = "explicit_genres") val explicitGenres: List<GenericItem>? = null,
    @Json(name = "licensors") val licensors: List<GenericItem>? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "producers") val producers: List<GenericItem>? = null,
    @Json(name = "background") val background: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "demographics") val demographics: List<GenericItem>? = null
) {
    /** The cached row of this anime (Jikan_Anime_Details), stamped now. */
    fun toEntity() = JikanAnimeEntity(
        malId = malId, titleJapanese = titleJapanese, favorites = favorites, broadcast = broadcast,
        year = year, rating = rating, scoredBy = scoredBy, titleSynonyms = titleSynonyms,
        source = source, title = title, type = type, trailer = trailer, duration = duration,
        score = score, themes = themes, genres = genres, popularity = popularity, members = members,
        titleEnglish = titleEnglish, rank = rank, season = season, airing = airing,
        episodes = episodes, aired = aired, images = images, studios = studios, synopsis = synopsis,
        explicitGenres = explicitGenres, licensors = licensors, url = url, producers = producers,
        background = background, status = status, demographics = demographics,
        lastUpdated = System.currentTimeMillis()
    )

    /** Its Anime_Schedule row under [dayOfWeek], at the broadcast time ("" when none is given). */
    fun toScheduleItem(dayOfWeek: String) = ScheduleEntry(malId = malId, day = dayOfWeek, time = broadcast?.time ?: "")
}
