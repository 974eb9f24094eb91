/*
 * Holds a page of friend entries and optional pagination; both default to null, and friends just
 * returns data.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JikanFriendsResponse(
    @Json(name = "pagination") val pagination: Pagination? = null,
    @Json(name = "data") val data: List<FriendItem>? = null
) {
    val friends: List<FriendItem>? get() = data
}
