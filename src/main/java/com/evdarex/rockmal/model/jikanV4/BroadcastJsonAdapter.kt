/*
 * Converts a JSON object with keys string, timezone, time and day to and from a Broadcast, reading
 * each value as a nullable String through one shared adapter. fromJson records in a bit mask which
 * keys appeared, then picks between the plain constructor and a reflectively found defaults
 * constructor. toJson writes all four keys back in a fixed order.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter for [Broadcast].
 */
class BroadcastJsonAdapter(moshi: Moshi) : JsonAdapter<Broadcast>() {
  /**
   * selectName returns the index of the matching name in this list, so when branches 0 to 3 must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("string", "timezone", "time",
      "day")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "string")

  @Volatile
  private var constructorRef: Constructor<Broadcast>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Broadcast)"

  override fun fromJson(reader: JsonReader): Broadcast {
    var string: String? = null
    var timezone: String? = null
    var time: String? = null
    var day: String? = null
    // Starts with every bit set, and each key found clears its own bit (string 1, timezone 2, time
    // 4, day 8), even when its value is JSON null. A repeated key just overwrites the earlier
    // value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          string = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          timezone = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          time = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          day = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffff0 only when all four low bits are cleared. If day is missing the
    // mask is 0xfffffff8, and the cached constructor receives that mask, so each set bit marks a
    // parameter for which Broadcast's own default applies.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters look present.
      @Suppress("RemoveRedundantQualifierName")
      Broadcast(
          string,
          timezone,
          time,
          day
      )
    } else {
      // Some parameters are missing: use the synthetic defaults constructor, looked up
      // reflectively once and cached.
      val localConstructor: Constructor<Broadcast> = this.constructorRef ?:
          Broadcast::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          string,
          timezone,
          time,
          day,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Broadcast?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("string")
    stringAdapter.toJson(writer, value_.string)

    writer.name("timezone")
    stringAdapter.toJson(writer, value_.timezone)

    writer.name("time")
    stringAdapter.toJson(writer, value_.time)

    writer.name("day")
    stringAdapter.toJson(writer, value_.day)

    writer.endObject()
  }
}
