package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi resolves this type to the AnimeDetailsJsonAdapter class in this package, so each Json name
 * here must match a key that adapter reads and writes. Only malId is non-null: a response without
 * "id", or with a null "id", fails to parse. Every other field is nullable with no default, so an
 * absent key becomes null rather than an empty list or zero. my_list_status is the only var, so
 * the list status can be replaced on an existing instance, and that change also affects equals and
 * hashCode.
 */
@JsonClass(generateAdapter = true)
data class AnimeDetails(
    /*
        The series id.
     */
    @Json(name = "id")
    val malId: Int,

    /*
       The series title.
    */
    @Json(name = "title")
    val title: String?,

    /*
       The series main picture.
    */
    @Json(name = "main_picture")
    val main_picture: MainPicture?,

    /*
    The series' alternative titles.
     */
    @Json(name = "alternative_titles")
    val alternative_titles: AlternativeTitles?,

    /*
    The start date of the series.
    */
    @Json(name = "start_date")
    val start_date: String?,

    /*
    The end date of the series.
    */
    @Json(name = "end_date")
    val end_date: String?,

    /*
    The series synopsis.
    */
    @Json(name = "synopsis")
    val synopsis: String?,

    /*
    The series' mean score.
    */
    @Json(name = "mean")
    val mean: Float?,

    /*
    The series' global rank.
    */
    @Json(name = "rank")
    val rank: Int?,

    /*
    The series' global popularity.
     */
    @Json(name = "popularity")
    val popularity: Int?,

    /*
    The number of users having the series in their list.
     */
    @Json(name = "num_list_users")
    val num_list_users: Int?,

    /*
    The number of users that have scored/rated the series.
     */
    @Json(name = "num_scoring_users")
    val num_scoring_users: Int?,

    /*
    Tells if the series is considered NSFW or not.
    */
    @Json(name = "nsfw")
    val nsfw: String?,

    /*
    The date the series was created (on MAL).
    */
    @Json(name = "created_at")
    val created_at: String?,

    /*
    The date the series was last updated (on MAL).
     */
    @Json(name = "updated_at")
    val updated_at: String?,

    /*
    The media type of the series.
     */
    @Json(name = "media_type")
    val media_type: String?,

    /*
    The status of the series.
     */
    @Json(name = "status")
    val status: String?,

    /*
    The genres applied to the series. List of Genre objects
    */
    @Json(name = "genres")
    val genres: List<Genre>?,

    /*
    The current user's list status for the series.
     */
    @Json(name = "my_list_status")
    var my_list_status: AnimeStatusResponse?,

    /*
    The total number of episodes of this series.
     */
    @Json(name = "num_episodes")
    val num_episodes: Int?,

    /*
    Season and year of series premiere.
     */
    @Json(name = "start_season")
    val start_season: StartSeason?,

    /*
    The broadcast information of the series.
     */
    @Json(name = "broadcast")
    val broadcast: Broadcast?,

    /*
    The original work on which the series is based.
     */
    @Json(name = "source")
    val source: String?,

    /*
    Average length of a series episode.
    */
    @Json(name = "average_episode_duration")
    val average_episode_duration: Int?,

    /*
    Age rating of the series.
     */
    @Json(name = "rating")
    val rating: String?,

    /*
    A collection of different pictures of the series.
     */
    @Json(name = "pictures")
    val pictures: List<MainPicture>?,

    /*
    The text content of the series' background section.
    */
    @Json(name = "background")
    val background: String?,

    /*
    A list of related anime.
     */
    @Json(name = "related_anime")
    val related_anime: List<Related>?,

    /*
    A list of related manga.
     */
    @Json(name = "related_manga")
    val related_manga: List<Related>?,

    /*
    A list of recommended anime.
     */
    @Json(name = "recommendations")
    val recommendations: List<Recommendations>?,

    /*
    A list of the studios that worked on the series.
    */
    @Json(name = "studios")
    val studios: List<Studio>?,

    /*
    List of opening themes of the series.
     */
    @Json(name = "opening_themes")
    val opening_themes: List<Theme>?,
    /*
    List of ending themes of the series.
     */
    @Json(name = "ending_themes")
    val ending_themes: List<Theme>?,

    /*
    Statistics of the series.
    */
    @Json(name = "statistics")
    val statistics: Statistics?
) {
    /** The names the details screen reads the fields by. */
    val id get() = malId
    val mainPicture get() = main_picture
    val alternativeTitles get() = alternative_titles
    val startDate get() = start_date
    val endDate get() = end_date
    val numListUsers get() = num_list_users
    val numScoringUsers get() = num_scoring_users
    val mediaType get() = media_type
    val myListStatus get() = my_list_status
    val numEpisodes get() = num_episodes
    val startSeason get() = start_season
    val averageEpisodeDuration get() = average_episode_duration
    val relatedAnime get() = related_anime
    val relatedManga get() = related_manga
    val openingThemes get() = opening_themes
    val endingThemes get() = ending_themes
}
