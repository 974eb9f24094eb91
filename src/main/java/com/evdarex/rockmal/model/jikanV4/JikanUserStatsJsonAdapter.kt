/*
 * Converts the Jikan user-statistics JSON object to and from JikanUserStats by passing the "anime"
 * and "manga" sub-objects to Moshi adapters for AnimeStats and MangaStats. fromJson gathers both
 * values while scanning the keys in any order, and builds the result only after the object is
 * closed. toJson writes the same two keys back in a fixed order.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JikanUserStatsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JikanUserStats>() {
  /**
   * The position of each name is its selectName index: "anime" is 0 and "manga" is 1, and the when
   * branches below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("anime", "manga")

  private val animeStatsAdapter: JsonAdapter<AnimeStats> = moshi.adapter(AnimeStats::class.java,
      emptySet(), "animeStats")

  private val mangaStatsAdapter: JsonAdapter<MangaStats> = moshi.adapter(MangaStats::class.java,
      emptySet(), "mangaStats")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("JikanUserStats").append(')') }

  override fun fromJson(reader: JsonReader): JikanUserStats {
    var animeStats: AnimeStats? = null
    var mangaStats: MangaStats? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites its earlier value, so {"anime":A,"anime":B} keeps B. A -1 result
      // means the name was neither matched nor consumed.
      when (reader.selectName(options)) {
        0 -> animeStats = animeStatsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animeStats",
            "anime", reader)

        1 -> mangaStats = mangaStatsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mangaStats",
            "manga", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required: an object that lacks either one fails here with a missing-property
    // error, even though reading it succeeded.
    return JikanUserStats(
        animeStats = animeStats ?: throw Util.missingProperty("animeStats", "anime", reader),
        mangaStats = mangaStats ?: throw Util.missingProperty("mangaStats", "manga", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: JikanUserStats?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("anime")
    animeStatsAdapter.toJson(writer, value.animeStats)
    writer.name("manga")
    mangaStatsAdapter.toJson(writer, value.mangaStats)
    writer.endObject()
  }
}
