/*
 * Holds one anime record as an immutable data class, with titles, dates, scores, genres,
 * broadcast, studios and related titles typed by classes from the mal model package. Moshi maps a
 * property without a Json annotation by its own name, so the snake_case names act as keys. Each
 * annotated name here matches its property. Nullable fields may be absent, and lastUpdated has no
 * default, so every construction must pass it.
 */
package com.evdarex.rockmal.model.db.entity

import com.evdarex.rockmal.model.mal.AlternativeTitles
import com.evdarex.rockmal.model.mal.Broadcast
import com.evdarex.rockmal.model.mal.Genre
import com.evdarex.rockmal.model.mal.MainPicture
import com.evdarex.rockmal.model.mal.Recommendations
import com.evdarex.rockmal.model.mal.Related
import com.evdarex.rockmal.model.mal.StartSeason
import com.evdarex.rockmal.model.mal.Statistics
import com.evdarex.rockmal.model.mal.Studio
import com.evdarex.rockmal.model.mal.Theme
import com.squareup.moshi.Json

/**
 * The data class derives equals, hashCode and copy from every property, lastUpdated included. Two
 * records with the same malId but different lastUpdated values therefore compare as unequal.
 */
data class MalAnimeEntity(
    val malId: Int,
    val title: String,
    val main_picture: MainPicture?,
    val alternative_titles: AlternativeTitles,
    val start_date: String?,
    val end_date: String?,
    val synopsis: String,
    val mean: Float?,
    val rank: Int?,
    val popularity: Int?,
    val num_list_users: Int?,
    val num_scoring_users: Int?,
    val nsfw: Boolean,
    val created_at: String,
    val updated_at: String,
    val media_type: String,
    val status: String,
    val genres: List<Genre>,
    val num_episodes: Int?,
    val start_season: StartSeason?,
    val broadcast: Broadcast?,
    val source: String?,
    val average_episode_duration: Int?,
    val rating: String?,

    @Json(name = "pictures") val pictures: List<MainPicture>?,
    @Json(name = "background") val background: String?,
    @Json(name = "related_anime") val related_anime: List<Related>?,
    @Json(name = "related_manga") val related_manga: List<Related>?,
    @Json(name = "recommendations") val recommendations: List<Recommendations>?,
    @Json(name = "studios") val studios: List<Studio>?,
    @Json(name = "opening_themes") val opening_themes: List<Theme>?,
    @Json(name = "ending_themes") val ending_themes: List<Theme>?,
    @Json(name = "statistics") val statistics: Statistics?,

    val lastUpdated : Long
)
