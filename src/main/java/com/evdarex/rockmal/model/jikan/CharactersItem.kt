/*
 * Holds one character entry read from JSON; every property is nullable and defaults to null, so a
 * missing key leaves its property null.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CharactersItem(

    @Json(name = "image_url")
    val imageUrl: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "mal_id")
    val malId: Int? = null,

    @Json(name = "url")
    val url: String? = null
)
