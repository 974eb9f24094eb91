/*
 * One page of anime list entries plus the paging data that comes with it.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimeListResponse(
        @Json(name = "data")
        val data: List<AnimeList>,
        @Json(name = "paging")
        val paging: Paging)
