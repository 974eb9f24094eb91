/*
 * One ranked anime: its node, an optional ranking, and a ranking_type that stays reassignable as a
 * var.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimeRanking(
    @Json(name = "node")
    val animeNode: AnimeNode,
    @Json(name = "ranking")
    val ranking: Ranking?,
    @Json(name = "ranking_type")
    var ranking_type: String?
)
