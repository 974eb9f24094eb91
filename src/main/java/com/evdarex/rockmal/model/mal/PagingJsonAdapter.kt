/*
 * Converts Paging to and from a JSON object with optional next and previous string keys. Both
 * constructor parameters have defaults, so fromJson records which keys it saw in a bitmask. It
 * then calls either the plain constructor or the one that fills in defaults.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PagingJsonAdapter(
  moshi: Moshi
) : com.squareup.moshi.JsonAdapter<Paging>() {
  private val options: JsonReader.Options = JsonReader.Options.of("next", "previous")


  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")


  @Volatile
  private var constructorRef: Constructor<Paging>? = null

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Paging").append(')') }

  public override fun fromJson(reader: JsonReader): Paging {
    var next: String? = null
    var previous: String? = null
    // All bits start set; reading next clears bit 0 and previous clears bit 1, so a bit still set
    // marks a parameter that should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          next = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          previous = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value is -4, meaning both keys were read; with only next present mask0 is -2, which
    // fails this test and goes to the reflective path.
    if (mask0 == 0b11111111111111111111111111111100.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Paging(
          next = next,
          previous = previous
      )
    }
    // The constructor taking both strings, the mask and a marker is looked up once and cached in
    // the volatile field for later calls.
    val localConstructor = this.constructorRef ?: Paging::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        next,
        previous,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: Paging?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    nullableStringAdapter.toJson(writer, value.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value.previous)
    writer.endObject()
  }
}
