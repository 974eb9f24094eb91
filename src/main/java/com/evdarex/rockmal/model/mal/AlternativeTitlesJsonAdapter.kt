/*
 * Converts an AlternativeTitles to and from a JSON object with keys synonyms, en and ja, all of
 * which are required. The list is read through a List<String> adapter obtained from Moshi, and
 * both titles share one String adapter. The englishTitle and japaneseTitle getters are never
 * written, because only the three constructor properties are serialized.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AlternativeTitlesJsonAdapter(moshi: Moshi) : JsonAdapter<AlternativeTitles>() {
  /**
   * The order here gives the indices 0 to 2 used by the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("synonyms", "en", "ja")

  /**
   * A parameterized type is needed because List::class.java alone would lose the String element
   * type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "synonyms")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "en")

  override fun fromJson(reader: JsonReader): AlternativeTitles {
    var synonyms: List<String>? = null
    // The locals are named after the getters, but they hold the raw en and ja values and are
    // passed to those parameters below.
    var englishTitle: String? = null
    var japaneseTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any of the three keys throws right away. Only a non-null list or
          // string is accepted.
          synonyms = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("synonyms", "synonyms", reader)
        }
        1 -> {
          englishTitle = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("en", "en", reader)
        }
        2 -> {
          japaneseTitle = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ja", "ja", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never read throws here. For example, an object with only synonyms and en
    // fails on ja.
    return AlternativeTitles(
        synonyms = synonyms ?: throw Util.missingProperty("synonyms", "synonyms", reader),
        en = englishTitle ?: throw Util.missingProperty("en", "en", reader),
        ja = japaneseTitle ?: throw Util.missingProperty("ja", "ja", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AlternativeTitles?) {
    // A null value is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("synonyms")
    listOfStringAdapter.toJson(writer, value.synonyms)
    writer.name("en")
    stringAdapter.toJson(writer, value.en)
    writer.name("ja")
    stringAdapter.toJson(writer, value.ja)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AlternativeTitles").append(')') }
}
