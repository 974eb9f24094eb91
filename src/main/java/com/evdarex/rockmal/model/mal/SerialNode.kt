/*
 * Holds an id and a name read from the JSON keys id and name.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SerialNode(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String
)
