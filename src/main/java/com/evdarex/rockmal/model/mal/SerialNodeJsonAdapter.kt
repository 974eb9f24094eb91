/*
 * Reads and writes SerialNode as a JSON object with an integer id and a string name, each handled
 * by an adapter fetched from Moshi. Both keys are required and must be non-null; other keys are
 * skipped, and a repeated key keeps its last value. toJson emits id, then name, and rejects a null
 * SerialNode.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SerialNodeJsonAdapter(moshi: Moshi) : JsonAdapter<SerialNode>() {

    private val options = JsonReader.Options.of("id", "name")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): SerialNode {
        reader.beginObject()
        // Nullable locals mark keys not yet seen, so an id of 0 can still be told apart from a
        // missing one.
        var id: Int? = null
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {"name":"x"} reaches here with id still null and throws, naming id.
        return SerialNode(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SerialNode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SerialNode)"
}
