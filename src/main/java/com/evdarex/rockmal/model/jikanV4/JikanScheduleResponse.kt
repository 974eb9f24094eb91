/*
 * Holds a page of scheduled anime: data is required and non-null, pagination is optional, and
 * animeList returns data.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JikanScheduleResponse(
    @Json(name = "pagination") val pagination: Pagination? = null,
    @Json(name = "data") val data: List<AnimeItem>
) {
    val animeList get() = data
}
