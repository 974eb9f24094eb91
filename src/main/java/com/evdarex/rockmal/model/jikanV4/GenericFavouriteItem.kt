/*
 * Holds one favourite entry; mal_id, url and images are required, while name, title and type may
 * be absent and default to null.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericFavouriteItem(
	@Json(name = "mal_id") val id: Int,
	@Json(name = "url") val url: String,
	@Json(name = "images") val images: Images,
	@Json(name = "name") val name: String? = null,
	@Json(name = "title") val title: String? = null,
	@Json(name = "type") val type: String? = null
) {
	val malId: Int get() = id
}
