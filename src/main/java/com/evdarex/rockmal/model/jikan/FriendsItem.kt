/*
 * Holds one friend entry read from JSON as five nullable strings, each defaulting to null, so an
 * absent key leaves null and no value is parsed further.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendsItem(

    @Json(name = "friends_since")
    val friendsSince: String? = null,

    @Json(name = "image_url")
    val imageUrl: String? = null,

    @Json(name = "last_online")
    val lastOnline: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "username")
    val username: String? = null
)
