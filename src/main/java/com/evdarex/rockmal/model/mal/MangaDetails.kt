/*
 * Holds the details of one manga as decoded from JSON. Each property is bound to the JSON key of
 * the same name, and every property except the integer id may be null, so an absent or null key
 * leaves it null. Nested objects and lists use their own model types.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses MangaDetailsJsonAdapter from this package for this class.
 * my_list_status is the only var, so only it can be reassigned on an instance after decoding.
 */
@JsonClass(generateAdapter = true)
data class MangaDetails(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String?,
    @Json(name = "main_picture")
    val main_picture: MainPicture?,
    @Json(name = "alternative_titles")
    val alternative_titles: AlternativeTitles?,
    @Json(name = "start_date")
    val start_date: String?,
    @Json(name = "end_date")
    val end_date: String?,
    @Json(name = "synopsis")
    val synopsis: String?,
    @Json(name = "mean")
    val mean: Float?,
    @Json(name = "rank")
    val rank: Int?,
    @Json(name = "popularity")
    val popularity: Int?,
    @Json(name = "num_list_users")
    val num_list_users: Int?,
    @Json(name = "num_scoring_users")
    val num_scoring_users: Int?,
    @Json(name = "nsfw")
    val nsfw: String?,
    @Json(name = "created_at")
    val created_at: String?,
    @Json(name = "updated_at")
    val updated_at: String?,
    @Json(name = "media_type")
    val media_type: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "genres")
    val genres: List<Genre>?,
    @Json(name = "my_list_status")
    var my_list_status: MyMangaStatus?,
    @Json(name = "num_volumes")
    val num_volumes: Int?,
    @Json(name = "num_chapters")
    val num_chapters: Int?,
    @Json(name = "authors")
    val authors: List<Author>?,
    @Json(name = "pictures")
    val pictures: List<MainPicture>?,
    @Json(name = "background")
    val background: String?,
    @Json(name = "related_anime")
    val related_anime: List<Related>?,
    @Json(name = "related_manga")
    val related_manga: List<Related>?,
    @Json(name = "recommendations")
    val recommendations: List<Recommendations>?,
    @Json(name = "serialization")
    val serialization: List<Serialization>?
)
