/*
 * One ranked manga entry: a required node, an optional ranking and a mutable, nullable
 * ranking_type.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MangaRanking (
    @Json(name = "node")
    val node: NodeManga,
    @Json(name = "ranking")
    val ranking: Ranking?,
    @Json(name="ranking_type")
    var ranking_type: String?
)
