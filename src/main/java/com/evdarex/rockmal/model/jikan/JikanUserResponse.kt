package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Deserialize Jikan JSON responses
@JsonClass(generateAdapter = true)
data class JikanUserResponse(
    @Json(name = "birthday")
    val birthday: String? = null,
    @Json(name = "favorites")
    val favorites: Favorites? = null,
    @Json(name = "gender")
    val gender: Any? = null,
    @Json(name = "image_url")
    val imageUrl: Any? = null,
    @Json(name = "joined")
    val joined: String? = null,
    @Json(name = "about")
    val about: Any? = null,
    @Json(name = "last_online")
    val lastOnline: String? = null,
    @Json(name = "manga_stats")
    val mangaStats: MangaStats? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "anime_stats")
    val animeStats: AnimeStats? = null,
    @Json(name = "user_id")
    val userId: Int? = null,
    @Json(name = "location")
    val location: String? = null,
    @Json(name = "username")
    val username: String? = null
)
