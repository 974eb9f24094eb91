/*
 * Holds the next and previous page links of a paged JSON response; each is null when absent.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paging(
    @Json(name = "next")
    val next: String? = null,
    @Json(name = "previous")
    val previous: String? = null
)
