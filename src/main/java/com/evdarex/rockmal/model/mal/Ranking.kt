/*
 * Holds a single required integer rank read from JSON.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ranking(
    @Json(name = "rank")
    val rank: Int
)
