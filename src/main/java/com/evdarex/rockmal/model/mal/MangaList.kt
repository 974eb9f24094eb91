/*
 * Wraps one required NodeManga read from the JSON key node.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MangaList(
    @Json(name = "node")
    val node: NodeManga,
)
