/*
 * Reads and writes SeasonalList as a single-key JSON object, passing the node value through an
 * AnimeNode adapter from Moshi. fromJson requires node to be present and non-null and skips any
 * other key; toJson rejects a null SeasonalList.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeasonalListJsonAdapter(moshi: Moshi) : JsonAdapter<SeasonalList>() {

    private val options = JsonReader.Options.of("node")

    private val animeNodeAdapter = moshi.adapter<AnimeNode>(AnimeNode::class.java, emptySet(), "animeNode")

    override fun fromJson(reader: JsonReader): SeasonalList {
        reader.beginObject()
        var animeNode: AnimeNode? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // With {"node":null} this throws immediately; if node is absent, the check after
                // endObject throws instead.
                0 -> animeNode = animeNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animeNode", "node", reader)
                -1 -> {
                    // selectName returns -1 for any name outside options, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return SeasonalList(
            animeNode = animeNode ?: throw Util.missingProperty("animeNode", "node", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SeasonalList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("node")
        animeNodeAdapter.toJson(writer, value.animeNode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeasonalList)"
}
