package com.evdarex.rockmal.model.mal

import r8.j_2
import r8.o_2

/**
 * A ranked entry: node is required, while ranking and ranking_type may be null.
 */
@o_2(generateAdapter = true)
data class AnimeRanking(
    @j_2(name = "node")
    val animeNode: AnimeNode,
    @j_2(name = "ranking")
    val ranking: Ranking?,
    @j_2(name = "ranking_type")
    var ranking_type: String?
)
