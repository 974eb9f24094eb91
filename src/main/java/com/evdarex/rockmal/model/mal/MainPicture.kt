/*
 * Holds two required image strings, medium and large, read from JSON keys of the same names.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainPicture(
    @Json(name = "medium") val medium: String,
    @Json(name = "large") val large: String
)
