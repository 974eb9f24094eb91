/*
 * A page of MangaRanking entries from the "data" array plus its "paging" block.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MangaRankingResponse(
    @Json(name="data")
    val data: List<MangaRanking>,
    @Json(name="paging")
    val paging: Paging
)
