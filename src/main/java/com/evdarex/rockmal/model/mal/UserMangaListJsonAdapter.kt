/*
 * Converts UserMangaList to and from JSON for Moshi. node and list_status are required: a null
 * value throws unexpectedNull while reading, and an absent key throws missingProperty after
 * endObject. status stays null unless the key carries a string. Unknown keys are skipped. toJson
 * writes node, list_status and status in that fixed order.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserMangaListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserMangaList>() {
    /**
     * Indices 0, 1 and 2 returned by selectName correspond to node, list_status and status in the
     * when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("node", "list_status", "status")

    private val nodeAdapter: JsonAdapter<NodeManga> =
        moshi.adapter(NodeManga::class.java, emptySet(), "node")

    private val listStatusAdapter: JsonAdapter<MyMangaStatus> =
        moshi.adapter(MyMangaStatus::class.java, emptySet(), "list_status")

    /**
     * Declared as String? because status is the only field this adapter lets through as null.
     */
    private val statusAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): UserMangaList {
        var node: NodeManga? = null
        var listStatus: MyMangaStatus? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each nested object is decoded by its own Moshi adapter, whose errors propagate
                // out of this call unchanged.
                0 -> node = nodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("node", "node", reader)
                1 -> listStatus = listStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list_status", "list_status", reader)
                2 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required checks run only after the whole object is read, so an input like {"node":
        // {...}} fails on list_status here.
        return UserMangaList(
            node = node ?: throw Util.missingProperty("node", "node", reader),
            list_status = listStatus ?: throw Util.missingProperty("list_status", "list_status",
                    reader),
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserMangaList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("node")
        nodeAdapter.toJson(writer, value_.node)
        writer.name("list_status")
        listStatusAdapter.toJson(writer, value_.list_status)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserMangaList)"
}
