/*
 * Holds one manga entry read from JSON, where only id and title are required, and maps it to a
 * MangaCardData for display.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.MangaCardData

@JsonClass(generateAdapter = true)
data class NodeManga(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "main_picture")
    val main_picture: MainPicture?,
    @Json(name = "mean")
    val mean: Float?,
    @Json(name = "media_type")
    val media_type: String?,
    @Json(name = "num_volumes")
    val num_volumes: Int?,
    @Json(name = "num_chapters")
    val num_chapters: Int?,
    @Json(name = "num_list_users")
    val num_list_users: Int?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "start_date")
    val start_date: String?,
    @Json(name = "end_date")
    val end_date: String?
) {
    /**
     * Fills gaps with defaults: no picture gives an empty image URL, a null mean gives score 0.0,
     * and media_type gets spaces for underscores and is upper-cased, so "light_novel" becomes
     * "LIGHT NOVEL" and null becomes an empty string.
     */
    fun toListItem(): MangaCardData {
        return MangaCardData(
            malId = id,
            imageUrl = main_picture?.large ?: "",
            title = title,
            type = (media_type ?: "").replace("_", " ").uppercase(),
            score = mean ?: 0.0f
        )
    }

    fun toCardData() = toListItem()
}
