/*
 * Reads and writes Prop, whose three properties all default to null. A bit mask records which keys
 * appeared. fromJson uses the direct constructor only when all three did, and otherwise uses the
 * reflected defaults constructor cached in constructorRef. The from and to keys share one DateItem
 * adapter.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PropJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Prop>() {
  private val options: JsonReader.Options = JsonReader.Options.of("string", "from", "to")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "string")

  private val dateItemAdapter: JsonAdapter<DateItem?> = moshi.adapter(DateItem::class.java,
      emptySet(), "from")

  @Volatile
  private var constructorRef: Constructor<Prop>? = null

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Prop").append(')') }

  override fun fromJson(reader: JsonReader): Prop {
    var string: String? = null
    var from: DateItem? = null
    var to: DateItem? = null
    // Bits 0, 1 and 2 stand for string, from and to, and each bit is cleared when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          string = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          from = dateItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          to = dateItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all three keys are present, bits 0 to 2 are cleared, giving 0xfffffff8. With only
    // "from" present the mask is 0xfffffffd, so bits 0 and 2 stay set and string and to take their
    // defaults.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Prop(
          string,
          from,
          to
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then construct object
      val localConstructor = this.constructorRef ?: Prop::class.java.getDeclaredConstructor(
          String::class.java, DateItem::class.java, DateItem::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The parameter types in the lookup must match this call exactly: the three properties, then
      // the Int mask, then the marker, which is passed as null.
      localConstructor.newInstance(
          string,
          from,
          to,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Prop?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("string")
    stringAdapter.toJson(writer, value.string)
    writer.name("from")
    dateItemAdapter.toJson(writer, value.from)
    writer.name("to")
    dateItemAdapter.toJson(writer, value.to)
    writer.endObject()
  }
}
