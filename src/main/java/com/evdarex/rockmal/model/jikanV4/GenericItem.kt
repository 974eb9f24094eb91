/*
 * Holds name, mal_id, type and url from JSON; each may be absent and then defaults to null.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericItem(
	@Json(name = "name") val name: String? = null,
	@Json(name = "mal_id") val malId: Int? = null,
	@Json(name = "type") val type: String? = null,
	@Json(name = "url") val url: String? = null
)
