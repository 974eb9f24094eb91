/*
 * Describes one anime entry as read from JSON. It has sixteen properties, and @Json maps each one
 * to a snake_case key. Every property is nullable and defaults to null, so a missing key or a JSON
 * null leaves that property null instead of failing the parse.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use AnimeItemJsonAdapter. That adapter looks up this
 * constructor by its parameter types in declaration order, so reordering or retyping properties
 * must be matched there.
 */
@JsonClass(generateAdapter = true)
data class AnimeItem(

	@Json(name="image_url")
	val imageUrl: String? = null,

	@Json(name="mal_id")
	val malId: Int? = null,

	@Json(name="synopsis")
	val synopsis: String? = null,

	@Json(name="source")
	val source: String? = null,

	@Json(name="title")
	val title: String? = null,

	@Json(name="type")
	val type: String? = null,

	@Json(name="licensors")
	val licensors: List<String?>? = null,

	@Json(name="url")
	val url: String? = null,

	@Json(name="producers")
	val producers: List<ProducersItem?>? = null,

	@Json(name="score")
	val score: Double? = null,

	@Json(name="airing_start")
	val airingStart: String? = null,

	@Json(name="genres")
	val genres: List<GenresItem?>? = null,

	@Json(name="members")
	val members: Int? = null,

	@Json(name="r18")
	val r18: Boolean? = null,

	@Json(name="episodes")
	val episodes: Int? = null,

	@Json(name="kids")
	val kids: Boolean? = null
)
