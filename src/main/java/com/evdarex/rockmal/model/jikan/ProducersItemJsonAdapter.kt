/*
 * Converts the producer JSON object (name, mal_id, type, url) to and from ProducersItem. A shared
 * String adapter handles three fields and an Int adapter handles mal_id. fromJson records present
 * keys in a bitmask, which decides between direct construction and a cached reflective constructor
 * that supplies defaults. toJson writes every key in list order.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class ProducersItemJsonAdapter(moshi: Moshi) : JsonAdapter<ProducersItem>() {
  /**
   * The order fixes both selectName's return value and each field's mask bit: name is bit 0 and
   * url is bit 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "mal_id", "type", "url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "malId")

  /**
   * Filled lazily by fromJson the first time a key is absent.
   */
  @Volatile
  private var constructorRef: Constructor<ProducersItem>? = null

  override fun fromJson(reader: JsonReader): ProducersItem? {
    var name: String? = null
    var malId: Int? = null
    var type: String? = null
    var url: String? = null
    // Starts with all bits set; reading key i clears bit i.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          malId = integerAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          url = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // selectName does not consume a name it cannot match, so the name is skipped first, then
          // its value, including any nested structure.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffff0 only after all four keys are read. A body with just "name" and
    // "mal_id" leaves bits 2 and 3 set, giving 0xfffffffc, and goes to the else branch.
    if (mask == 0xfffffff0.toInt()) {
      return ProducersItem(
          name = name,
          malId = malId,
          type = type,
          url = url,
      )
    } else {
      // The lookup lists String, Int, String, String, int, DefaultConstructorMarker; this must
      // follow ProducersItem's property order and types.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ProducersItem::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
      // Absent keys arrive as null here, but their set mask bits make the constructor substitute
      // the declared defaults.
      return localConstructor.newInstance(
          name,
          malId,
          type,
          url,
          mask,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProducersItem?) {
    // Null input throws instead of producing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("mal_id")
    integerAdapter.toJson(writer, value.malId)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProducersItem").append(')') }
}
