/*
 * Identifies a person by numeric id plus first and last name; all three are required.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorNode(
    @Json(name = "id") val id: Int,
    @Json(name = "first_name") val first_name: String,
    @Json(name = "last_name") val last_name: String
)
