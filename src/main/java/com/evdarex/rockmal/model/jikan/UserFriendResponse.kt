/*
 * Wraps the nullable friends list read from the "friends" key.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFriendResponse(

	@Json(name = "friends")
	val friends: List<FriendsItem>? = null
)
