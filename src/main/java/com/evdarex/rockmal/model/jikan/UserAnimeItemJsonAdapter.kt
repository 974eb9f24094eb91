/*
 * Maps the JSON object with image_url, name, mal_id and url to UserAnimeItem and back. A String
 * adapter covers three fields and an Int adapter covers mal_id. While reading, a bitmask notes
 * each key seen. The object is built directly when all four appeared, otherwise through a
 * reflective constructor cached in constructorRef that applies defaults.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class UserAnimeItemJsonAdapter(moshi: Moshi) : JsonAdapter<UserAnimeItem>() {
  /**
   * The index of each name is the bit fromJson clears for it, so the list order must stay aligned
   * with the mask constants.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "name", "mal_id",
      "url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "malId")

  /**
   * Stays null until an object with missing keys first needs it.
   */
  @Volatile
  private var constructorRef: Constructor<UserAnimeItem>? = null

  override fun fromJson(reader: JsonReader): UserAnimeItem? {
    var imageUrl: String? = null
    var name: String? = null
    var malId: Int? = null
    var url: String? = null
    // A set bit at the end means that key never appeared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageUrl = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          malId = integerAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          url = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // The unmatched name must be consumed before skipValue, because selectName leaves it in
          // place.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has bits 0 to 3 cleared, so every key was read. With "image_url" missing, bit 0
    // stays set, the mask is 0xfffffff1, and the reflective path is taken.
    if (mask == 0xfffffff0.toInt()) {
      return UserAnimeItem(
          imageUrl = imageUrl,
          name = name,
          malId = malId,
          url = url,
      )
    } else {
      // The parameters must match UserAnimeItem's properties (String, String, Int, String), plus
      // the int mask and marker; a mismatch throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          UserAnimeItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Bits still set in the mask select the defaults for those parameters.
      return localConstructor.newInstance(
          imageUrl,
          name,
          malId,
          url,
          mask,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserAnimeItem?) {
    // Writing null requires the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("mal_id")
    integerAdapter.toJson(writer, value.malId)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserAnimeItem").append(')') }
}
