/*
 * Reads and writes the eleven-key manga statistics JSON object as MangaStats, sharing one Double
 * adapter and one Int adapter across all fields. fromJson collects values into locals and records
 * in a bitmask which keys appeared. The mask then picks either the public constructor or a cached
 * reflective constructor that fills in defaults. toJson writes all eleven names in a fixed order.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class MangaStatsJsonAdapter(moshi: Moshi) : JsonAdapter<MangaStats>() {
  /**
   * selectName returns a match's position in this list, and that position is also the field's mask
   * bit: "days_read" is bit 0 and "plan_to_read" is bit 10, so reordering here breaks fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("days_read", "chapters_read",
      "reread", "dropped", "reading", "completed", "on_hold", "mean_score", "volumes_read",
      "total_entries", "plan_to_read")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "daysRead")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "chaptersRead")

  /**
   * Looked up on the first object with missing keys and then reused; Volatile lets threads sharing
   * this adapter see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<MangaStats>? = null

  override fun fromJson(reader: JsonReader): MangaStats? {
    var daysRead: Double? = null
    var chaptersRead: Int? = null
    var reread: Int? = null
    var dropped: Int? = null
    var reading: Int? = null
    var completed: Int? = null
    var onHold: Int? = null
    var meanScore: Double? = null
    var volumesRead: Int? = null
    var totalEntries: Int? = null
    var planToRead: Int? = null
    // Every bit starts set; a set bit tells the defaults constructor to use that property's
    // default, and a cleared bit tells it to use the passed value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          daysRead = doubleAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null. A repeated key clears the same
          // bit again, and its later value wins.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          chaptersRead = intAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          reread = intAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          dropped = intAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          reading = intAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          completed = intAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          onHold = intAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          meanScore = doubleAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          volumesRead = intAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          totalEntries = intAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          planToRead = intAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        -1 -> {
          // selectName leaves an unmatched name unread, so it is skipped before its value;
          // skipValue drops nested objects or arrays whole.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask is 0xfffff800 only when bits 0 to 10 are all cleared, meaning every key appeared.
    // If only "reread" is missing, bit 2 stays set, the mask is 0xfffff804, and the else branch
    // runs.
    if (mask == 0xfffff800.toInt()) {
      return MangaStats(
          daysRead = daysRead,
          chaptersRead = chaptersRead,
          reread = reread,
          dropped = dropped,
          reading = reading,
          completed = completed,
          onHold = onHold,
          meanScore = meanScore,
          volumesRead = volumesRead,
          totalEntries = totalEntries,
          planToRead = planToRead,
      )
    } else {
      // The parameters are the eleven property types in declaration order, followed by a primitive
      // int mask and DefaultConstructorMarker; they must match MangaStats exactly, or
      // getDeclaredConstructor throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          MangaStats::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
      ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          daysRead,
          chaptersRead,
          reread,
          dropped,
          reading,
          completed,
          onHold,
          meanScore,
          volumesRead,
          totalEntries,
          planToRead,
          mask,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MangaStats?) {
    // Null is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("days_read")
    doubleAdapter.toJson(writer, value.daysRead)
    writer.name("chapters_read")
    intAdapter.toJson(writer, value.chaptersRead)
    writer.name("reread")
    intAdapter.toJson(writer, value.reread)
    writer.name("dropped")
    intAdapter.toJson(writer, value.dropped)
    writer.name("reading")
    intAdapter.toJson(writer, value.reading)
    writer.name("completed")
    intAdapter.toJson(writer, value.completed)
    writer.name("on_hold")
    intAdapter.toJson(writer, value.onHold)
    writer.name("mean_score")
    doubleAdapter.toJson(writer, value.meanScore)
    writer.name("volumes_read")
    intAdapter.toJson(writer, value.volumesRead)
    writer.name("total_entries")
    intAdapter.toJson(writer, value.totalEntries)
    writer.name("plan_to_read")
    intAdapter.toJson(writer, value.planToRead)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MangaStats").append(')') }
}
