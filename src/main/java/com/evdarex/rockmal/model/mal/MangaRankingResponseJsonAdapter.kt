/*
 * Parses and writes the ranking page wrapper. Each element of "data" goes to the MangaRanking
 * adapter and the "paging" object goes to the Paging adapter. Both keys are mandatory: a null
 * value fails at once inside the loop, while an absent key is only caught after the closing brace.
 * Unrecognised keys are skipped whole, including any nested objects or arrays.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MangaRankingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MangaRankingResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "paging")

    private val listAdapter: JsonAdapter<List<MangaRanking>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MangaRanking::class.java), emptySet(),
            "data")

    private val pagingAdapter: JsonAdapter<Paging> = moshi.adapter(Paging::class.java,
        emptySet(), "paging")

    override fun fromJson(reader: JsonReader): MangaRankingResponse {
        reader.beginObject()
        var data_: List<MangaRanking>? = null
        var paging: Paging? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "data" appears twice, the last list wins, and the earlier list has
                    // already been fully parsed and then discarded.
                    data_ = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                        reader)
                }
                1 -> {
                    paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging", "paging",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must come after the loop so the reader is left just past this object for any
        // enclosing parser.
        reader.endObject()
        return MangaRankingResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            paging = paging ?: throw Util.missingProperty("paging", "paging", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MangaRankingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Inside an object, JsonWriter needs a name before each value, so every name call must
        // come before its adapter call.
        writer.name("data")
        listAdapter.toJson(writer, value.data)
        writer.name("paging")
        pagingAdapter.toJson(writer, value.paging)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MangaRankingResponse").append(')')
        }
}
