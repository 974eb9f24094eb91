package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so each key may be absent or null in the JSON.
 */
@JsonClass(generateAdapter = true)
data class Broadcast(
    /* Human-readable broadcast description */
    @Json(name = "string")   val string:   String? = null,

    /* Time-zone identifier */
    @Json(name = "timezone") val timezone: String? = null,

    /* Broadcast time */
    @Json(name = "time")     val time:     String? = null,

    /* Day of the week */
    @Json(name = "day")      val day:      String? = null
)
