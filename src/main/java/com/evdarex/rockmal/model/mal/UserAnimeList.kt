/*
 * Pairs one anime node with the user's list status for it; @param: puts the "node" key on the
 * constructor parameter.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAnimeList(
    @param:Json(name = "node")
    val animeNode: AnimeNode,
    @Json(name = "list_status")
    val list_status: AnimeStatusResponse
)
