/*
 * Text plus from and to DateItem values parsed from Jikan JSON, each null when its key is absent.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Prop(
    @Json(name = "string") val string: String?=null,
    @Json(name = "from") val from: DateItem?=null,
    @Json(name = "to") val to: DateItem?=null
)
