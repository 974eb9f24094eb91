/*
 * Holds one user record of the jikanV4 model and maps snake_case JSON keys to Kotlin properties.
 * malId, username, statistics and favorites have no default; every other property defaults to
 * null.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi's code generation produce DataNodeJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class DataNode(
    @Json(name = "birthday")
    val birthday: String? = null,
    @Json(name = "images")
    val images: Images? = null,
    @Json(name = "gender")
    val gender: String? = null,
    @Json(name = "joined")
    val joined: String? = null,
    @Json(name = "location")
    val location: String? = null,
    @Json(name = "mal_id")
    val malId: Int,
    @Json(name = "last_online")
    val lastOnline: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "username")
    val username: String,
    @Json(name = "statistics")
    val statistics: JikanUserStats,
    @Json(name = "about")
    val about: String? = null,
    @Json(name = "favorites")
    val favorites: JikanUserFavorites
)
