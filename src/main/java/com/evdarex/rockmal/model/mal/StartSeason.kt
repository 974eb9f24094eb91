/*
 * Pairs a year with a season string, read from the JSON keys year and season.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartSeason(
    @Json(name = "year") val year: Int,
    @Json(name = "season") val season: String
)
