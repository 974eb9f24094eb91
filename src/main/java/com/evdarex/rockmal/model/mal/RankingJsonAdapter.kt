/*
 * Converts Ranking to and from a JSON object whose only key is rank. fromJson skips every other
 * key and fails when rank is null or absent; toJson writes the rank alone.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RankingJsonAdapter(
  moshi: Moshi
) : com.squareup.moshi.JsonAdapter<Ranking>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rank")


  private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "rank")


  public override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Ranking").append(')') }

  public override fun fromJson(reader: JsonReader): Ranking {
    var rank: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for rank throws unexpectedNull at once; if the key never appears,
        // missingProperty is thrown after endObject instead.
        0 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Ranking(
        rank = rank ?: throw Util.missingProperty("rank", "rank", reader)
    )
  }

  /**
   * A null Ranking throws; callers that need null support wrap the adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value: Ranking?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rank")
    intAdapter.toJson(writer, value.rank)
    writer.endObject()
  }
}
