/*
 * The user's own reading state for a manga. Status, score, chapter and volume counts, the
 * rereading flag and the update time are required; the start and finish dates may be null.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyMangaStatus(
    @Json(name="status")
    val status: String,
    @Json(name="score")
    val score: Int,
    @Json(name="num_chapters_read")
    val num_chapters_read: Int,
    @Json(name="num_volumes_read")
    val num_volumes_read: Int,
    @Json(name="is_rereading")
    val is_rereading: Boolean,
    @Json(name="updated_at")
    val updated_at: String,
    @Json(name="start_date")
    val startDate: String?,
    @Json(name="finish_date")
    val finishDate: String?
)
