/*
 * Pairs a recommended AnimeNode, read from the JSON key node, with its required recommendation
 * count.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recommendations(
    @Json(name = "node")
    val animeNode: AnimeNode,
    @Json(name = "num_recommendations")
    val num_recommendations: Int
)
