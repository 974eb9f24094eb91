package com.evdarex.rockmal.model.mal

import r8.j_2
import r8.o_2

/**
 * One entry of a list response; the JSON key "node" holds the anime.
 */
@o_2(generateAdapter = true)
data class AnimeList(
        @j_2(name = "node")
        val animeNode: AnimeNode)
