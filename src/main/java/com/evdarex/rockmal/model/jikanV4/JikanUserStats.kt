package com.evdarex.rockmal.model.jikanV4

import moshi.Json
import moshi.JsonClass

/**
 * Both stats are non-null with no default, so each key is required.
 */
@JsonClass(generateAdapter = true)
data class JikanUserStats(
    @Json(name = "anime") val animeStats: AnimeStats,
    @Json(name = "manga") val mangaStats: MangaStats
)
