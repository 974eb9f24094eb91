/*
 * A Moshi adapter that reads an Aired from a JSON object by matching keys against a fixed Options
 * table. It writes all four fields back in a fixed order.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AiredJsonAdapter(moshi: Moshi) : JsonAdapter<Aired>() {
  /**
   * The order of this list sets the index selectName returns: 0 for from, 1 for to, 2 for prop and
   * 3 for string. Reordering it without changing the when below would put values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "prop", "string")

  /**
   * A single nullable String adapter serves from, to and string, so a JSON null decodes to a null
   * field instead of failing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "from")

  private val propAdapter: JsonAdapter<Prop?> = moshi.adapter(Prop::class.java, emptySet(), "prop")

  override fun fromJson(reader: JsonReader): Aired {
    var from: String? = null
    var to: String? = null
    var prop: Prop? = null
    var string: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> from = stringAdapter.fromJson(reader)
        1 -> to = stringAdapter.fromJson(reader)
        2 -> prop = propAdapter.fromJson(reader)
        3 -> string = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys (-1) are skipped together with their values, so extra fields in the
          // object do not stop the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every default is null, so an absent key and an explicit null give the same value.
    return Aired(from = from, to = to, prop = prop, string = string)
  }

  override fun toJson(writer: JsonWriter, value_: Aired?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written. A null field becomes a JSON null only when the writer serializes
    // nulls; otherwise Moshi drops that name together with the null.
    writer.beginObject()
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    writer.name("to")
    stringAdapter.toJson(writer, value_.to)
    writer.name("prop")
    propAdapter.toJson(writer, value_.prop)
    writer.name("string")
    stringAdapter.toJson(writer, value_.string)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Aired)"
}
