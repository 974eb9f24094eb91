/*
 * Holds an optional images value, url and username. Each defaults to null, so any of the three
 * JSON keys may be left out.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
  @Json(name = "images")
  val images: Images? = null,
  @Json(name = "url")
  val url: String? = null,
  @Json(name = "username")
  val username: String? = null
)
