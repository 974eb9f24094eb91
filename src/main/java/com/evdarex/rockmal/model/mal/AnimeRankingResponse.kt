/*
 * One page of ranked anime entries together with the paging data returned for that page.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimeRankingResponse(
        @Json(name = "data")
        val data: List<AnimeRanking>,
        @Json(name = "paging")
        val paging: Paging)
