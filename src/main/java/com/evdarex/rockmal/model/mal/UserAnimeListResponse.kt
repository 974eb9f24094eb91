/*
 * Wraps one page of anime list entries in data together with its paging info; both keys are
 * required.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAnimeListResponse(
    @Json(name = "data") val data: List<UserAnimeList>,
    @Json(name = "paging") val paging: Paging
)
