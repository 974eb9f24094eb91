/*
 * Holds the image_url, small_image_url and large_image_url strings; each is optional and null when
 * absent.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "image_url") val imageUrl: String? = null,
    // Small version
    @Json(name = "small_image_url") val smallImageUrl: String? = null,
    // Large version
    @Json(name = "large_image_url") val largeImageUrl: String? = null
)
