/*
 * Holds one JSON node object; only id and title are non-null, and every other field may be absent
 * or null. Because of generateAdapter, Moshi uses NodeJsonAdapter for it.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Node(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title : String,
    @Json(name = "main_picture")
    val main_picture: MainPicture?,
    @Json(name = "start_season")
    val start_season: StartSeason?,
    @Json(name = "num_episodes")
    val num_episodes: Int?,
    @Json(name = "num_list_users")
    val num_list_users: Int?,
    @Json(name = "media_type")
    val media_type: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "mean")
    val mean: Float?
)
