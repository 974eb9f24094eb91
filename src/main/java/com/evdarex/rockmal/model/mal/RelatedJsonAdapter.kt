/*
 * Reads and writes Related as a JSON object with keys node, relation_type and
 * relation_type_formatted. The node goes through an AnimeNode adapter and both strings share one
 * String adapter, all fetched from the Moshi instance at construction. fromJson loops over the
 * object's keys, keeps the last value seen for each key, skips unknown keys, and then requires all
 * three keys to have appeared. toJson writes the same three keys in a fixed order and rejects a
 * null Related.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RelatedJsonAdapter(moshi: Moshi) : JsonAdapter<Related>() {

    /**
     * The order here fixes the indices selectName returns below: 0 for node, 1 for relation_type
     * and 2 for relation_type_formatted.
     */
    private val options = JsonReader.Options.of("node", "relation_type", "relation_type_formatted")

    private val animeNodeAdapter = moshi.adapter<AnimeNode>(AnimeNode::class.java, emptySet(), "animeNode")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "relation_type")

    override fun fromJson(reader: JsonReader): Related {
        reader.beginObject()
        var animeNode: AnimeNode? = null
        var relationType: String? = null
        var relationTypeFormatted: String? = null

        while (reader.hasNext()) {
            // A present key holding JSON null throws at once, naming the property and the key; if
            // a key appears twice in the object, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> animeNode = animeNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animeNode", "node", reader)
                1 -> relationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relation_type", "relation_type", reader)
                2 -> relationTypeFormatted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relation_type_formatted", "relation_type_formatted", reader)
                -1 -> {
                    // For an unknown key, such as "id" in {"id":1,"node":{...}}, both its name and
                    // its whole value are consumed so the reader stays aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Related(
            animeNode = animeNode ?: throw Util.missingProperty("animeNode", "node", reader),
            relation_type = relationType ?: throw Util.missingProperty("relation_type", "relation_type", reader),
            relation_type_formatted = relationTypeFormatted ?: throw Util.missingProperty("relation_type_formatted", "relation_type_formatted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Related?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("node")
        animeNodeAdapter.toJson(writer, value.animeNode)
        writer.name("relation_type")
        stringAdapter.toJson(writer, value.relation_type)
        writer.name("relation_type_formatted")
        stringAdapter.toJson(writer, value.relation_type_formatted)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Related)"
}
