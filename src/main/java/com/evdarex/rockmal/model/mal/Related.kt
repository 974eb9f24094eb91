/*
 * Links a related AnimeNode with its relation type, kept both raw and formatted.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Related(
    @Json(name = "node")
    val animeNode: AnimeNode,
    @Json(name = "relation_type")
    val relation_type: String,
    @Json(name = "relation_type_formatted")
    val relation_type_formatted: String
) {
    /**
     * Returns the formatted label, not the raw relation_type.
     */
    val relationType get() = relation_type_formatted
}
