/*
 * Day, month and year parts of a date, each optional and defaulting to null.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DateItem(
  @Json(name = "month")
  val month: Int? = null,
  @Json(name = "year")
  val year: Int? = null,
  @Json(name = "day")
  val day: Int? = null
)
