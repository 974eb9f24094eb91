/*
 * Mirrors the anime response for manga: one page of UserMangaList entries plus the Paging block.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMangaListResponse(
    @Json(name = "data") val data: List<UserMangaList>,
    @Json(name = "paging") val paging: Paging
)
