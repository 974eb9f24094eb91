/*
 * Converts a User to and from a JSON object keyed images, url and username. Images is handled by
 * the adapter Moshi supplies for it, and url and username share one String adapter. fromJson uses
 * a bitmask of the keys it saw to choose between the plain constructor and a cached reflective one
 * that applies defaults for missing keys.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * Indices 0 to 2 from selectName follow this order, and the when branches are written to match
   * it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("images", "url", "username")

  private val imagesAdapter: JsonAdapter<Images?> = moshi.adapter(Images::class.java,
      emptySet(), "images")

  /**
   * Declared nullable, so a JSON null for url or username passes through as null rather than
   * failing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  @Volatile
  private var constructorCache: Constructor<User>? = null

  override fun fromJson(reader: JsonReader): User {
    var images: Images? = null
    var url: String? = null
    var username: String? = null
    // Bit 0 stands for images, bit 1 for url and bit 2 for username. A bit is cleared when its key
    // is read, and if a key repeats, the last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          images = imagesAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          username = stringAdapter.fromJson(reader)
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
    // When all keys are seen, the mask is ~7, which is 0xfffffff8. If only username is present,
    // the mask is 0xfffffffb, so images and url fall back to User's defaults.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters match, we can call the constructor directly
      User(
          images = images,
          url = url,
          username = username
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<User> = this.constructorCache ?:
          User::class.java.getDeclaredConstructor(Images::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorCache = it }
      localConstructor.newInstance(
          images,
          url,
          username,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    // A null User is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("images")
    imagesAdapter.toJson(writer, value.images)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("User").append(')') }
}
