/*
 * Holds a token response with a type, an expiry value, an access token and a refresh token. All
 * four are required and non-null.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessToken(
  @Json(name = "token_type")
  val token_type: String,
  @Json(name = "expires_in")
  val expires_in: Int,
  @Json(name = "access_token")
  val access_token: String,
  @Json(name = "refresh_token")
  val refresh_token: String
)
