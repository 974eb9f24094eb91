package com.evdarex.rockmal.model.mal

import r8.j_2
import r8.o_2

/**
 * One page of rankings; both "data" and "paging" must be present.
 */
@o_2(generateAdapter = true)
data class AnimeRankingResponse(
        @j_2(name = "data")
        val data: List<AnimeRanking>,
        @j_2(name = "paging")
        val paging: Paging)
