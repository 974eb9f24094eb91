/*
 * Groups four optional lists of favorite entries. Each list defaults to null when its key is
 * absent, and its elements are read by the adapter for their own type.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Favorites(

    @Json(name = "characters")
    val characters: List<CharactersItem>? = null,

    @Json(name = "manga")
    val manga: List<MangaItem>? = null,

    @Json(name = "people")
    val people: List<PeopleItem>? = null,

    @Json(name = "anime")
    val anime: List<UserAnimeItem>? = null,
)
