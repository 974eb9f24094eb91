/*
 * Reads and writes AnimeList as a JSON object whose only known key is node, handing the nested
 * value to an AnimeNode adapter obtained from Moshi. fromJson walks the object's keys, skips any
 * it doesn't know, and fails when node is null or absent. toJson rejects a null AnimeList and
 * writes node as its single key.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnimeListJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AnimeList>() {
    val options: JsonReader.Options = JsonReader.Options.of("node")

    val animeNodeAdapter: JsonAdapter<AnimeNode> = moshi.adapter(AnimeNode::class.java, emptySet(), "animeNode")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnimeList)"
    }

    override fun fromJson(reader: JsonReader): AnimeList {
        var animeNode: AnimeNode? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for node and -1 for any other key, and a repeated node key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> animeNode = animeNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animeNode", "node", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing node is reported only here, after the whole object has been consumed.
        return AnimeList(
                animeNode = animeNode ?: throw Util.missingProperty("animeNode", "node", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AnimeList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("node")
        animeNodeAdapter.toJson(writer, value.animeNode)
        writer.endObject()
    }
}
