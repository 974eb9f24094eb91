/*
 * Reads and writes Serialization as a one-key JSON object, passing the node value to a SerialNode
 * adapter fetched from Moshi. fromJson throws unless the node key appears with a non-null value,
 * and skips any other key. toJson writes only node and rejects a null Serialization.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SerializationJsonAdapter(moshi: Moshi) : JsonAdapter<Serialization>() {

    private val options = JsonReader.Options.of("node")

    private val serialNodeAdapter = moshi.adapter<SerialNode>(SerialNode::class.java, emptySet(), "node")

    override fun fromJson(reader: JsonReader): Serialization {
        reader.beginObject()
        var node: SerialNode? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null node throws here; a repeated node key replaces the earlier SerialNode.
                0 -> node = serialNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("node", "node", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // This runs after endObject, so node is null here only if the key never appeared.
        return Serialization(
            node = node ?: throw Util.missingProperty("node", "node", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Serialization?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("node")
        serialNodeAdapter.toJson(writer, value.node)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Serialization)"
}
