/*
 * Paging information from a Jikan response. Both fields default to null when the JSON omits them.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    @Json(name = "has_next_page") val hasNextPage: Boolean?=null,
    @Json(name ="last_visible_page" ) val lastVisiblePage: Int?=null
)
