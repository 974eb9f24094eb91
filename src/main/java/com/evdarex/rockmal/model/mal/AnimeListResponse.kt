package com.evdarex.rockmal.model.mal

import r8.j_2
import r8.o_2

/**
 * One page of list entries; both "data" and "paging" are required.
 */
@o_2(generateAdapter = true)
data class AnimeListResponse(
        @j_2(name = "data")
        val data: List<AnimeList>,
        @j_2(name = "paging")
        val paging: Paging)
