/*
 * Trailer links from Jikan JSON: the embed URL, the YouTube id and the page URL, each null when
 * the JSON omits it.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Trailer(
    @Json(name = "embed_url") val embedUrl: String?=null,
    @Json(name = "youtube_id") val youtubeId: String?=null,
    @Json(name = "url") val url: String?=null
)
