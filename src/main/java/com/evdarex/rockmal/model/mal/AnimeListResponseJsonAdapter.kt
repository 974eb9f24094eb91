/*
 * Converts AnimeListResponse to and from a JSON object with data and paging keys. The list adapter
 * is requested from Moshi as a parameterized List of AnimeList, so each element goes through the
 * AnimeList adapter and from there to the AnimeNode adapter. Both keys are required and may not be
 * null, and keys other than these two are skipped with their values.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnimeListResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AnimeListResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("data", "paging")

    /**
     * Types.newParameterizedType carries the AnimeList element type, which a bare List::class.java
     * would lose to erasure.
     */
    val dataAdapter: JsonAdapter<List<AnimeList>> = moshi.adapter(Types.newParameterizedType(List::class.java, AnimeList::class.java), emptySet(), "data")

    val pagingAdapter: JsonAdapter<Paging> = moshi.adapter(Paging::class.java, emptySet(), "paging")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnimeListResponse)"
    }

    override fun fromJson(reader: JsonReader): AnimeListResponse {
        var data: List<AnimeList>? = null
        var paging: Paging? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is data and 1 is paging, matching the order given to options, so reordering
            // options means renumbering these branches.
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging", "paging", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // data is checked before paging, so an object lacking both reports data as missing.
        return AnimeListResponse(
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                paging = paging ?: throw Util.missingProperty("paging", "paging", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AnimeListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("paging")
        pagingAdapter.toJson(writer, value.paging)
        writer.endObject()
    }
}
