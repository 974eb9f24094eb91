/*
 * Models one anime parsed from JSON and maps it to two other shapes: AnimeCardData through
 * toSummary, which toCardData also returns, and MalAnimeNodeEntity through toEntity. Only id and
 * title are non-null; the camel-case getters return the snake-case properties unchanged.
 */
package com.evdarex.rockmal.model.mal

import app.cache.entity.MalAnimeNodeEntity
import app.model.AnimeCardData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimeNode(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "main_picture")
    val main_picture: MainPicture?,
    @Json(name = "start_season")
    val start_season: StartSeason?,
    @Json(name = "num_episodes")
    val num_episodes: Int?,
    @Json(name = "num_list_users")
    val num_list_users: Int?,
    @Json(name = "media_type")
    val media_type: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "mean")
    val mean: Float?
) {
    val mainPicture get() = main_picture
    val mediaType get() = media_type
    val numEpisodes get() = num_episodes

    /**
     * Defaults fill the gaps: a null main_picture gives an empty imageUrl, a null mean gives score
     * 0, and a null media_type becomes the text "null" through toString.
     */
    fun toSummary() = AnimeCardData(
        malId = this.id,
        imageUrl = this.main_picture?.medium ?: "",
        title = this.title,
        type = this.media_type.toString(),
        score = this.mean ?: 0F
    )

    /**
     * Copies each field one to one, nulls included, with id stored as malId.
     */
    fun toEntity() = MalAnimeNodeEntity(
        malId = this.id,
        title = this.title,
        mainPicture = this.main_picture,
        startSeason = this.start_season,
        numEpisodes = this.num_episodes,
        numListUsers = this.num_list_users,
        mediaType = this.media_type,
        status = this.status,
        mean = this.mean
    )

    fun toCardData() = toSummary()
}
