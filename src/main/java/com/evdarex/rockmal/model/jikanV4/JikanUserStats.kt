/*
 * Holds required anime and manga statistics read from the "anime" and "manga" keys; the anime and
 * manga getters return the same objects.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JikanUserStats(
    @Json(name = "anime") val animeStats: AnimeStats,
    @Json(name = "manga") val mangaStats: MangaStats
) {
    val anime: AnimeStats get() = animeStats
    val manga: MangaStats get() = mangaStats
}
