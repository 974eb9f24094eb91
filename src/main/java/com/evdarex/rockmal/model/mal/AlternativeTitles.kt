/*
 * Holds synonyms plus the en and ja titles, all required. englishTitle and japaneseTitle simply
 * return en and ja.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlternativeTitles(
  @Json(name = "synonyms")
  val synonyms: List<String>,
  @Json(name = "en")
  val en: String,
  @Json(name = "ja")
  val ja: String
) {
  val englishTitle get() = en
  val japaneseTitle get() = ja
}
