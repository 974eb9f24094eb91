/*
 * Reads and writes Pagination, whose two properties both have defaults. fromJson records in a bit
 * mask which keys appeared. When both did, it calls the normal constructor. Otherwise it calls the
 * synthetic defaults constructor, found by reflection and cached in constructorRef.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaginationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Pagination>() {
  private val options: JsonReader.Options = JsonReader.Options.of("has_next_page",
      "last_visible_page")

  private val hasNextPageAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasNextPage")

  private val lastVisiblePageAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "lastVisiblePage")

  @Volatile
  private var constructorRef: Constructor<Pagination>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Pagination").append(')') }

  override fun fromJson(reader: JsonReader): Pagination {
    var hasNextPage: Boolean? = null
    var lastVisiblePage: Int? = null
    // Starts with every bit set. Bit 0 is cleared when has_next_page is read and bit 1 when
    // last_visible_page is read. A bit still set means the constructor should use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hasNextPage = hasNextPageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lastVisiblePage = lastVisiblePageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys present gives 0xfffffffc. With only has_next_page present the mask is 0xfffffffe,
    // so lastVisiblePage takes its default. A key given as explicit JSON null still clears its
    // bit, and the null is passed as a real argument.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Pagination(
          hasNextPage,
          lastVisiblePage
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then construct object
      val localConstructor = this.constructorRef ?:
          Pagination::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor is looked up on first need and stored in the volatile field. Concurrent
      // first calls may each perform the lookup.
      localConstructor.newInstance(
          hasNextPage,
          lastVisiblePage,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Pagination?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_next_page")
    hasNextPageAdapter.toJson(writer, value.hasNextPage)
    writer.name("last_visible_page")
    lastVisiblePageAdapter.toJson(writer, value.lastVisiblePage)
    writer.endObject()
  }
}
