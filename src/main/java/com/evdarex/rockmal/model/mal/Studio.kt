/*
 * Holds a studio's integer id and name, both required when read from JSON.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Studio(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String
)
