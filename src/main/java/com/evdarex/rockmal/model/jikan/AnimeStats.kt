/*
 * Holds watch-list totals as parsed from JSON: counts for each list status, plus episodes watched,
 * days watched and mean score. Each property is mapped to a snake_case key and stays null when
 * that key is absent.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimeStats(

	@Json(name="plan_to_watch")
	val planToWatch: Int? = null,

	@Json(name="rewatched")
	val rewatched: Int? = null,

	@Json(name="dropped")
	val dropped: Int? = null,

	@Json(name="episodes_watched")
	val episodesWatched: Int? = null,

	@Json(name="days_watched")
	val daysWatched: Double? = null,

	@Json(name="completed")
	val completed: Int? = null,

	@Json(name="on_hold")
	val onHold: Int? = null,

	@Json(name="mean_score")
	val meanScore: Double? = null,

	@Json(name="watching")
	val watching: Int? = null,

	@Json(name="total_entries")
	val totalEntries: Int? = null
)
