/*
 * Reads and writes MangaItem as a JSON object with keys image_url, name, mal_id and url. fromJson
 * collects values into locals in any key order and tracks the keys it has seen with a bitmask. It
 * then calls the primary constructor, or, when a key was missing, a cached reflective defaults
 * constructor that fills absent properties with their declared defaults. toJson emits all four
 * keys in a fixed order.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MangaItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MangaItem>() {
  /**
   * selectName returns the position in this list, matching the when branches 0-3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "name", "mal_id",
      "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "malId")

  @Volatile
  private var constructorRef: Constructor<MangaItem>? = null

  override fun fromJson(reader: JsonReader): MangaItem {
    var imageUrl: String? = null
    var name: String? = null
    var malId: Int? = null
    var url: String? = null
    // Bits 0-3 stand for image_url, name, mal_id and url, and each bit clears when its key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000001.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000002.inv()
        }
        2 -> {
          malId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000004.inv()
        }
        3 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits are cleared. Example: {"name":"X","mal_id":1} leaves bits
    // 0 and 3 set (mask 0xfffffff9), so the defaults constructor sets imageUrl and url to null.
    return if (mask0 == 0xfffffff0.toInt()) {
      MangaItem(
          imageUrl = imageUrl,
          name = name,
          malId = malId,
          url = url
      )
    } else {
      val localConstructor: Constructor<MangaItem> = this.constructorRef ?:
          MangaItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          imageUrl,
          name,
          malId,
          url,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MangaItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("mal_id")
    nullableIntAdapter.toJson(writer, value.malId)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MangaItem").append(')') }
}
