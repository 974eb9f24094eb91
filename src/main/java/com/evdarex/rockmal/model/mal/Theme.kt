/*
 * Links a theme's own id to the id of its anime and its text, all required.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Theme(
    @Json(name = "id") val id: Int,
    @Json(name = "anime_id") val anime_id: Int,
    @Json(name = "text") val text: String
)
