/*
 * A JSON node for seasonal listings. Like Node, only id and title are required. It has broadcast
 * in place of num_list_users, and its fields come in a different order, which its adapter's name
 * list follows.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NodeSeasonal(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title : String,
    @Json(name = "broadcast")
    val broadcast: Broadcast?,
    @Json(name = "main_picture")
    val main_picture: MainPicture?,
    @Json(name = "num_episodes")
    val num_episodes: Int?,
    @Json(name = "media_type")
    val media_type: String?,
    @Json(name = "start_season")
    val start_season: StartSeason?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "mean")
    val mean: Float?
)
