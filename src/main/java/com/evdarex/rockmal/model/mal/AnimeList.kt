/*
 * Holds one anime list entry, whose node getter returns the same animeNode.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimeList(
        @Json(name = "node")
        val animeNode: AnimeNode) {
        val node get() = animeNode
}
