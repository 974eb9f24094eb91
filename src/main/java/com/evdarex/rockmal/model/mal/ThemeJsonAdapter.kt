/*
 * Converts Theme to and from a three-key JSON object. fromJson reads keys in any order into
 * nullable locals and skips unknown ones. It throws on a JSON null and, once the object closes, on
 * any missing key. One Int adapter handles both id and anime_id, and toJson writes id, anime_id
 * and text in that order.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThemeJsonAdapter(moshi: Moshi) : JsonAdapter<Theme>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, matching the when branches in
     * fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "anime_id", "text")

    /**
     * Shared by both id and anime_id even though it is created with the "id" name.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): Theme? {
        reader.beginObject()
        var id: Int? = null
        var animeId: Int? = null
        var text: String? = null
        while (reader.hasNext()) {
            // -1 means a key not in options, which is skipped name and value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // anime_id shares the Int adapter with id but keeps its own local, so the two
                // never overwrite each other.
                1 -> animeId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("anime_id", "anime_id", reader)

                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor order, so an object holding only text reports id
        // first.
        return Theme(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            anime_id = animeId ?: throw Util.missingProperty("anime_id", "anime_id", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Theme?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // toJson writes every key even when a value could be derived elsewhere, so the output
        // always has three fields.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("anime_id")
        intAdapter.toJson(writer, value.anime_id)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Theme)"
}
