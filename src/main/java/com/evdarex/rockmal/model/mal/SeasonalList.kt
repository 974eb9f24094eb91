/*
 * Wraps one listing element, whose AnimeNode sits under the JSON key node.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonalList(
    @Json(name = "node") val animeNode: AnimeNode
)
