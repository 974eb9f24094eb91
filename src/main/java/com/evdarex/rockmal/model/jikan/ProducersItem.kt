/*
 * Holds a producer entry from JSON; all four fields are nullable and default to null.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProducersItem(

	@Json(name = "name")
	val name: String? = null,

	@Json(name = "mal_id")
	val malId: Int? = null,

	@Json(name = "type")
	val type: String? = null,

	@Json(name = "url")
	val url: String? = null
)
