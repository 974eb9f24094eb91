/*
 * Converts UserAnimeList to and from a JSON object with "node" and "list_status" keys. Each value
 * is a nested object handed whole to the adapter Moshi provides for its type. fromJson collects
 * both into nullable locals, skips unknown keys and builds the result after endObject. A null or
 * missing key throws, and toJson writes node before list_status.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserAnimeListJsonAdapter(moshi: Moshi) : JsonAdapter<UserAnimeList>() {
    /**
     * Wire keys, not Kotlin names: index 0 is "node", which fills the animeNode property.
     */
    val options: JsonReader.Options = JsonReader.Options.of("node", "list_status")

    /**
     * Delegates the whole nested "node" object to Moshi's adapter for AnimeNode, which consumes it
     * fully before the loop resumes.
     */
    val animeNodeAdapter: JsonAdapter<AnimeNode> =
        moshi.adapter(AnimeNode::class.java, emptySet(), "animeNode")

    val listStatusAdapter: JsonAdapter<AnimeStatusResponse> =
        moshi.adapter(AnimeStatusResponse::class.java, emptySet(), "list_status")

    override fun fromJson(reader: JsonReader): UserAnimeList? {
        reader.beginObject()
        var animeNode: AnimeNode? = null
        var listStatus: AnimeStatusResponse? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key other than the two listed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Errors name both the property animeNode and its JSON key node, since the two
                // differ.
                0 -> animeNode = animeNodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("animeNode", "node", reader)

                1 -> listStatus = listStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list_status", "list_status", reader)
            }
        }
        reader.endObject()
        // Runs only after endObject, so a payload with neither key reports animeNode first.
        return UserAnimeList(
            animeNode = animeNode ?: throw Util.missingProperty("animeNode", "node", reader),
            list_status = listStatus ?: throw Util.missingProperty("list_status", "list_status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserAnimeList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, each through its nested adapter.
        writer.beginObject()
        writer.name("node")
        animeNodeAdapter.toJson(writer, value.animeNode)
        writer.name("list_status")
        listStatusAdapter.toJson(writer, value.list_status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserAnimeList)"
}
