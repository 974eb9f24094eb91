/*
 * Reads and writes JikanUserResponse as a JSON object whose only known key is "data", passing its
 * value to a DataNode adapter and skipping every other key.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JikanUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JikanUserResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataNodeAdapter: JsonAdapter<DataNode> = moshi.adapter(DataNode::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): JikanUserResponse {
        reader.beginObject()
        var dataNode: DataNode? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dataNode = dataNodeAdapter.fromJson(reader)
                    // Rejects an explicit JSON null as soon as it is read, naming the data
                    // property and passing the reader for error context.
                    if (dataNode == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A read null has already thrown, so a null here can only mean the key never appeared, and
        // the error reports a missing property.
        return JikanUserResponse(dataNode ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: JikanUserResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataNodeAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JikanUserResponse)"
}
