/*
 * Converts AuthorNode to and from a JSON object with id, first_name and last_name. fromJson reads
 * the names in any order into nullable locals and skips unrecognized ones. After endObject it
 * builds the node, throwing if a field was null or missing. toJson writes the three fields in a
 * fixed order and refuses a null node.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorNodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorNode>() {
    /**
     * Index order is 0 for id, 1 for first_name and 2 for last_name, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name",
            "last_name")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "id")

    /**
     * One string adapter serves both name fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "first_name")

    override fun fromJson(reader: JsonReader): AuthorNode {
        reader.beginObject()
        var id: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        while (reader.hasNext()) {
            // Example: {"last_name":"B","id":3,"x":1,"first_name":"A"} yields indices 2, 0, -1 and
            // 1, so x is skipped and the node is built with id 3.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> firstName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("first_name", "first_name", reader)
                2 -> lastName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("last_name", "last_name", reader)
            }
        }
        reader.endObject()
        // The ?: throws here only cover absent keys, because explicit nulls already threw inside
        // the loop.
        return AuthorNode(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                first_name = firstName ?: throw Util.missingProperty("first_name", "first_name",
                        reader),
                last_name = lastName ?: throw Util.missingProperty("last_name", "last_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorNode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.first_name)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.last_name)
        writer.endObject()
    }

    override fun toString() =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("AuthorNode").append(')')
        }
}
