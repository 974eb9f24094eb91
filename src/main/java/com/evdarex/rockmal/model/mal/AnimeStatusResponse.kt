/*
 * Holds a status record decoded from JSON: status text, score, watched-episode count, rewatch
 * flag, update time and two optional dates.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimeStatusResponse(
    @Json(name = "status") val status: String,
    @Json(name = "score") val score: Int,
    @Json(name = "num_episodes_watched") val num_episodes_watched: Int,
    @Json(name = "is_rewatching") val is_rewatching: Boolean,
    @Json(name = "updated_at") val updated_at: String,
    @Json(name = "start_date") val startDate: String?,
    @Json(name = "finish_date") val finishDate: String?
) {
    /**
     * Camel-case alias that returns num_episodes_watched.
     */
    val numEpisodesWatched get() = num_episodes_watched
}
