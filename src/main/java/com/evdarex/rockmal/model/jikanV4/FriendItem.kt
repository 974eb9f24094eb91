/*
 * Holds friends_since, last_online and user values from JSON; all three are nullable and default
 * to null, so any of them may be absent.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendItem(
  @Json(name = "friends_since")
  val friendsSince: String? = null,
  @Json(name = "last_online")
  val lastOnline: String? = null,
  @Json(name = "user")
  val user: User? = null
)
