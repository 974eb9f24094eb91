/*
 * Pairs one manga node with the user's list status for it, plus an optional status string that may
 * be reassigned after decoding.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMangaList(
    @Json(name = "node") val node: NodeManga,
    @Json(name = "list_status") val list_status: MyMangaStatus,
    @Json(name = "status") var status: String?
)
