/*
 * Groups the jpg and webp variants of an image; either may be absent and then null.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Images(
	@Json(name = "jpg") val jpg: Image? = null,
	@Json(name = "webp") val webp: Image? = null
)
