/*
 * Holds a user's favourite anime, manga, characters and people as four nullable lists with no
 * defaults, so every argument must be passed.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JikanUserFavorites(
    @Json(name = "anime") val anime: List<GenericFavouriteItem>?,
    @Json(name = "manga") val manga: List<GenericFavouriteItem>?,
    @Json(name = "characters") val characters: List<GenericFavouriteItem>?,
    @Json(name = "people") val people: List<GenericFavouriteItem>?
)
