/*
 * Reads and writes Studio as a two-key JSON object. fromJson loops over the keys, stores id and
 * name in nullable locals and skips unknown keys. It then builds Studio once the object closes. A
 * JSON null for either key, or a missing key, throws, and toJson always writes both keys.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StudioJsonAdapter(moshi: Moshi) : JsonAdapter<Studio>() {
    /**
     * The index of each key is the when branch in fromJson: "id" is 0 and "name" is 1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * Reads id as an Int, so a non-numeric JSON value fails inside this adapter.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Studio? {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order; -1 marks a key not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, so the last one wins.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        // Runs after endObject, so a missing key is reported only after the whole object has been
        // read.
        return Studio(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Studio?) {
        if (value == null) {
            // Rejects null rather than emitting JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Studio)"
}
