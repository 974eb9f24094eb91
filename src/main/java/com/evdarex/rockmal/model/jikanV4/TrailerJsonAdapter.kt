/*
 * Converts a Trailer to and from a JSON object keyed embed_url, youtube_id and url, using one
 * String adapter for all three. Reading tracks the keys it saw in a bitmask, and if any key is
 * missing it builds the object reflectively so the absent ones take Trailer's defaults.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrailerJsonAdapter(moshi: Moshi) : JsonAdapter<Trailer>() {
  /**
   * The when branches in fromJson rely on this order: embed_url is 0, youtube_id is 1 and url is
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("embed_url", "youtube_id", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "embedUrl")

  @Volatile
  private var constructorCache: Constructor<Trailer>? = null

  override fun fromJson(reader: JsonReader): Trailer {
    var embedUrl: String? = null
    var youtubeId: String? = null
    var url: String? = null
    // Starts with every bit set. Bits 0, 1 and 2 are cleared when their key is read, even if the
    // value read is null. So a bit that stays set marks a key that never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          embedUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          youtubeId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all three keys appear, the mask is 0xfffffff8. If only embed_url and url appear, it is
    // 0xfffffffa, and the set bit 1 tells the constructor to use the default for youtubeId.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters match, we can call the constructor directly
      Trailer(
          embedUrl = embedUrl,
          youtubeId = youtubeId,
          url = url
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Trailer> = this.constructorCache ?:
          Trailer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorCache = it }
      localConstructor.newInstance(
          embedUrl,
          youtubeId,
          url,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Trailer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("embed_url")
    stringAdapter.toJson(writer, value.embedUrl)
    writer.name("youtube_id")
    stringAdapter.toJson(writer, value.youtubeId)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Trailer").append(')') }
}
