/*
 * Reads and writes, for Moshi, the JSON object that pairs a page of UserAnimeList entries with a
 * Paging block. fromJson walks the object's keys once and hands each value to the list or paging
 * adapter. It builds UserAnimeListResponse only if both keys appeared with non-null values. toJson
 * writes both keys back in the same order.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class UserAnimeListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserAnimeListResponse>() {
    /**
     * The index of each name here is what selectName returns, so 0 must stay data and 1 paging to
     * match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "paging")

    /**
     * The parameterized List type lets Moshi pick its collection adapter, which delegates each
     * element to the UserAnimeList adapter.
     */
    private val dataAdapter: JsonAdapter<List<UserAnimeList>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserAnimeList::class.java), emptySet(), "data")

    private val pagingAdapter: JsonAdapter<Paging> = moshi.adapter(Paging::class.java,
            emptySet(), "paging")

    override fun fromJson(reader: JsonReader): UserAnimeListResponse {
        var data: List<UserAnimeList>? = null
        var paging: Paging? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging", "paging",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader in step, so extra keys
                    // such as new server fields are ignored, not rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object is only caught here, after endObject, so an input like
        // {"data": []} fails on paging with the whole object already consumed.
        return UserAnimeListResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            paging = paging ?: throw Util.missingProperty("paging", "paging", reader)
        )
    }

    /**
     * The null check comes before beginObject, so nothing is written when value_ is null.
     */
    override fun toJson(writer: JsonWriter, value_: UserAnimeListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("paging")
        pagingAdapter.toJson(writer, value_.paging)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserAnimeListResponse)"
}
