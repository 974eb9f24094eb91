/*
 * Moshi data model for a weekly schedule response. request_hash, request_cached and
 * request_cache_expiry have no defaults, so they must be present. The seven weekday lists and the
 * other and unknown lists default to null when absent, and their elements may themselves be null.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JikanScheduleResponse(

	@Json(name="request_hash")
	val requestHash: String,

	@Json(name="request_cached")
	val requestCached: Boolean,

	@Json(name="other")
	val other: List<AnimeItem?>? = null,

	@Json(name="unknown")
	val unknown: List<AnimeItem?>? = null,

	@Json(name="sunday")
	val sunday: List<AnimeItem?>? = null,

	@Json(name="saturday")
	val saturday: List<AnimeItem?>? = null,

	@Json(name="friday")
	val friday: List<AnimeItem?>? = null,

	@Json(name="thursday")
	val thursday: List<AnimeItem?>? = null,

	@Json(name="wednesday")
	val wednesday: List<AnimeItem?>? = null,

	@Json(name="tuesday")
	val tuesday: List<AnimeItem?>? = null,

	@Json(name="monday")
	val monday: List<AnimeItem?>? = null,

	@Json(name="request_cache_expiry")
	val requestCacheExpiry: Int
)
