/*
 * Pairs an AuthorNode with a role string; both are required in JSON.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Author(
    @Json(name = "node") val node: AuthorNode,
    @Json(name = "role") val role: String
)
