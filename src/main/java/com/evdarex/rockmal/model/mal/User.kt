/*
 * Holds a user profile where only id, name and anime_statistics are non-null. The five String?
 * fields accept JSON null. The Kotlin names are camelCase while @Json keeps the snake_case keys.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "gender") val gender: String?,
    @Json(name = "birthday") val birthday: String?,
    @Json(name = "location") val location: String?,
    @Json(name = "joined_at") val joinedAt: String?,
    @Json(name = "picture") val picture: String?,
    @Json(name = "anime_statistics") val animeStatistics: UserAnimeStatistics
)
