/*
 * Holds a user's anime counts, day totals, episode count and mean score under the same snake_case
 * names as the JSON keys. Every field is nullable, so any key may be absent or null without
 * failing the decode. The camelCase getters at the bottom each return the matching constructor
 * property, giving a second name for the same value without storing anything twice.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true Moshi uses UserAnimeStatisticsJsonAdapter for this class instead of
 * reading it by reflection, so a field added here must also be added there.
 */
@JsonClass(generateAdapter = true)
data class UserAnimeStatistics(
    @Json(name = "num_items_watching") val num_items_watching: Int?,
    @Json(name = "num_items_completed") val num_items_completed: Int?,
    @Json(name = "num_items_on_hold") val num_items_on_hold: Int?,
    @Json(name = "num_items_dropped") val num_items_dropped: Int?,
    @Json(name = "num_items_plan_to_watch") val num_items_plan_to_watch: Int?,
    @Json(name = "num_items") val num_items: Int?,
    @Json(name = "num_days_watched") val num_days_watched: Float?,
    @Json(name = "num_days_watching") val num_days_watching: Float?,
    @Json(name = "num_days_completed") val num_days_completed: Float?,
    @Json(name = "num_days_on_hold") val num_days_on_hold: Float?,
    @Json(name = "num_days_dropped") val num_days_dropped: Float?,
    @Json(name = "num_days") val num_days: Float?,
    @Json(name = "num_episodes") val num_episodes: Int?,
    @Json(name = "num_times_rewatched") val num_times_rewatched: Int?,
    @Json(name = "mean_score") val mean_score: Float?
) {
    // The names the profile's cache rows are built with.
    val numItemsWatching get() = num_items_watching
    val numItemsCompleted get() = num_items_completed
    val numItemsOnHold get() = num_items_on_hold
    val numItemsDropped get() = num_items_dropped
    val numItemsPlanToWatch get() = num_items_plan_to_watch
    val numItems get() = num_items
    /**
     * Day totals are Float, so fractional values such as 12.5 days keep their fraction, with about
     * seven significant digits.
     */
    val numDaysWatched get() = num_days_watched
    val numDaysWatching get() = num_days_watching
    val numDaysCompleted get() = num_days_completed
    val numDaysOnHold get() = num_days_on_hold
    val numDaysDropped get() = num_days_dropped
    val numDays get() = num_days
    val numEpisodes get() = num_episodes
    val numTimesRewatched get() = num_times_rewatched
    /**
     * Like every getter above, this is recomputed on each call from the constructor field and is
     * not a separate JSON key.
     */
    val meanScore get() = mean_score
}
