package com.evdarex.rockmal.model.mal

import app.cache.entity.MalAnimeNodeEntity
import app.model.AnimeCardData
import r8.j_2
import r8.o_2

/**
 * Only id and title are required; every other field may be absent or null.
 */
@o_2(generateAdapter = true)
data class AnimeNode(
    @j_2(name = "id")
    val id: Int,
    @j_2(name = "title")
    val title: String,
    @j_2(name = "main_picture")
    val main_picture: MainPicture?,
    @j_2(name = "start_season")
    val start_season: StartSeason?,
    @j_2(name = "num_episodes")
    val num_episodes: Int?,
    @j_2(name = "num_list_users")
    val num_list_users: Int?,
    @j_2(name = "media_type")
    val media_type: String?,
    @j_2(name = "status")
    val status: String?,
    @j_2(name = "mean")
    val mean: Float?
) {

    /**
     * A missing picture gives an empty image URL and a missing mean gives a score of 0. A null
     * media_type becomes the text "null".
     */
    fun toSummary() = AnimeCardData(
        id = this.id,
        imageUrl = this.main_picture?.medium ?: "",
        title = this.title,
        showType = this.media_type.toString(),
        score = this.mean ?: 0F
    )

    /**
     * Copies every field unchanged, nulls included.
     */
    fun toEntity() = MalAnimeNodeEntity(
        id = this.id,
        title = this.title,
        mainPicture = this.main_picture,
        startSeason = this.start_season,
        numEpisodes = this.num_episodes,
        numListUsers = this.num_list_users,
        mediaType = this.media_type,
        status = this.status,
        mean = this.mean
    )
}
