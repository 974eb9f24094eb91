/*
 * Reads and writes the Jikan manga-statistics JSON object as MangaStats. fromJson walks the keys
 * in any order and decodes each one through one of two shared adapters: one for the two float
 * fields and one for the nine integer fields. Each value lands in a nullable local. Once the
 * object is closed, every local must be set or an error is thrown, so a partial object never
 * yields a MangaStats.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MangaStatsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MangaStats>() {
  /**
   * The position of each name is its selectName index, from days_read at 0 to volumes_read at 10.
   * Reordering this list without changing the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("days_read", "mean_score",
      "reading", "completed", "on_hold", "dropped", "plan_to_read", "total_entries", "reread",
      "chapters_read", "volumes_read")

  /**
   * Shared by daysRead and meanScore. The field name given here is only used in Moshi's error
   * messages.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "daysRead")

  /**
   * Reused for all nine Int fields. Numbers that are not whole or fall outside Int range, such as
   * 2.5 or 3000000000, are rejected rather than rounded or wrapped.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "reading")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MangaStats").append(')') }

  override fun fromJson(reader: JsonReader): MangaStats {
    var daysRead: Float? = null
    var meanScore: Float? = null
    var reading: Int? = null
    var completed: Int? = null
    var onHold: Int? = null
    var dropped: Int? = null
    var planToRead: Int? = null
    var totalEntries: Int? = null
    var reRead: Int? = null
    var chaptersRead: Int? = null
    var volumesRead: Int? = null
    reader.beginObject()
    // A repeated key overwrites its earlier value, so {"reading":2,"reading":5} leaves reading as
    // 5.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field is rejected with an error that names both the
        // Kotlin property and the JSON key.
        0 -> daysRead = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daysRead",
            "days_read", reader)

        1 -> meanScore = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meanScore",
            "mean_score", reader)

        2 -> reading = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reading", "reading",
            reader)

        3 -> completed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completed",
            "completed", reader)

        4 -> onHold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onHold", "on_hold",
            reader)

        5 -> dropped = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dropped", "dropped",
            reader)

        6 -> planToRead = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planToRead",
            "plan_to_read", reader)

        7 -> totalEntries = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalEntries",
            "total_entries", reader)

        8 -> reRead = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reRead", "reread",
            reader)

        9 -> chaptersRead = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chaptersRead",
            "chapters_read", reader)

        10 -> volumesRead = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("volumesRead",
            "volumes_read", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole unmatched value, nested objects included, is skipped, so keys this class
          // does not model are ignored instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any absent key throws here, with the checks done in parameter order. If both reading and
    // dropped are missing, the error reports reading.
    return MangaStats(
        daysRead = daysRead ?: throw Util.missingProperty("daysRead", "days_read", reader),
        meanScore = meanScore ?: throw Util.missingProperty("meanScore", "mean_score", reader),
        reading = reading ?: throw Util.missingProperty("reading", "reading", reader),
        completed = completed ?: throw Util.missingProperty("completed", "completed", reader),
        onHold = onHold ?: throw Util.missingProperty("onHold", "on_hold", reader),
        dropped = dropped ?: throw Util.missingProperty("dropped", "dropped", reader),
        planToRead = planToRead ?: throw Util.missingProperty("planToRead", "plan_to_read", reader),
        totalEntries = totalEntries ?: throw Util.missingProperty("totalEntries", "total_entries",
            reader),
        reRead = reRead ?: throw Util.missingProperty("reRead", "reread", reader),
        chaptersRead = chaptersRead ?: throw Util.missingProperty("chaptersRead", "chapters_read",
            reader),
        volumesRead = volumesRead ?: throw Util.missingProperty("volumesRead", "volumes_read",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MangaStats?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is non-null, so all eleven keys are always written in this order, whatever order
    // they were read in.
    writer.beginObject()
    writer.name("days_read")
    floatAdapter.toJson(writer, value.daysRead)
    writer.name("mean_score")
    floatAdapter.toJson(writer, value.meanScore)
    writer.name("reading")
    intAdapter.toJson(writer, value.reading)
    writer.name("completed")
    intAdapter.toJson(writer, value.completed)
    writer.name("on_hold")
    intAdapter.toJson(writer, value.onHold)
    writer.name("dropped")
    intAdapter.toJson(writer, value.dropped)
    writer.name("plan_to_read")
    intAdapter.toJson(writer, value.planToRead)
    writer.name("total_entries")
    intAdapter.toJson(writer, value.totalEntries)
    writer.name("reread")
    intAdapter.toJson(writer, value.reRead)
    writer.name("chapters_read")
    intAdapter.toJson(writer, value.chaptersRead)
    writer.name("volumes_read")
    intAdapter.toJson(writer, value.volumesRead)
    writer.endObject()
  }
}
