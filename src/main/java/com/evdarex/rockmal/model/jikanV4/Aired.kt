package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The airing period of a v4 anime item; every field is optional.
 */
@JsonClass(generateAdapter = true)
data class Aired(
    @Json(name = "from") val from: String? = null,
    @Json(name = "to") val to: String? = null,
    @Json(name = "prop") val prop: Prop? = null,
    @Json(name = "string") val string: String? = null
)
