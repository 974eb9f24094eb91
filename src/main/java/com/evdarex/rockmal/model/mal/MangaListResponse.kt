/*
 * One page of MangaList entries from the "data" array with its "paging" block.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MangaListResponse(
	@Json(name="data")
	val data: List<MangaList>,
	@Json(name="paging")
	val paging: Paging
)
