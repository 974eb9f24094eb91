/*
 * Converts the four-key person JSON object to and from PeopleItem. One String adapter serves three
 * fields and an Int adapter serves mal_id. fromJson uses a bitmask to track which keys were seen
 * and builds through a reflective defaults constructor when any are absent. toJson always emits
 * the four names.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class PeopleItemJsonAdapter(moshi: Moshi) : JsonAdapter<PeopleItem>() {
  /**
   * A name's index in this list is both the selectName result and the mask bit that fromJson
   * clears for that field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "name", "mal_id",
      "url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "malId")

  /**
   * Cached after the first lookup so later partial objects skip reflection.
   */
  @Volatile
  private var constructorRef: Constructor<PeopleItem>? = null

  override fun fromJson(reader: JsonReader): PeopleItem? {
    var imageUrl: String? = null
    var name: String? = null
    var malId: Int? = null
    var url: String? = null
    // Bits 0 to 3 start set, one per key, and each is cleared when its key is read.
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
          // An unmatched name is still pending after selectName, so it is consumed here before its
          // value is discarded.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four bits are cleared only when every key appeared. If "url" is missing, bit 3 remains
    // set, the mask is 0xfffffff8, and construction falls to the reflective path.
    if (mask == 0xfffffff0.toInt()) {
      return PeopleItem(
          imageUrl = imageUrl,
          name = name,
          malId = malId,
          url = url,
      )
    } else {
      // The signature is String, String, Int, String, then an int mask and the marker, matching
      // PeopleItem's property order.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          PeopleItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The mask's set bits make the constructor use defaults for absent keys; the trailing null
      // fills the marker slot.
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

  override fun toJson(writer: JsonWriter, value: PeopleItem?) {
    // Nullable writes must go through the nullSafe wrapper.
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

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PeopleItem").append(')') }
}
