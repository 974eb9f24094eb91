/*
 * Reads and writes JikanScheduleResponse, where "data" must be present and non-null but
 * "pagination" may be missing. Only pagination has a mask bit. The primary constructor runs when
 * pagination was read, and the reflective defaults constructor runs otherwise. A missing "data"
 * key fails with missingProperty after the object closes. A JSON null for it fails at once with
 * unexpectedNull.
 */
package com.evdarex.rockmal.model.jikanV4

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JikanScheduleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JikanScheduleResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pagination", "data")

    private val paginationAdapter: JsonAdapter<Pagination?> = moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    private val animeListAdapter: JsonAdapter<List<AnimeItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, AnimeItem::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<JikanScheduleResponse>? = null

    override fun fromJson(reader: JsonReader): JikanScheduleResponse {
        reader.beginObject()
        // Only "pagination" has a default, so only its bit is tracked
        var i = -1
        var pagination: Pagination? = null
        var animeList: List<AnimeItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pagination = paginationAdapter.fromJson(reader)
                    i = i and 0xfffffffe.toInt()
                }
                1 -> {
                    // No mask bit is cleared here because data declares no default value.
                    animeList = animeListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the pagination key appeared. Example: {"data":[]} leaves i at -1, so
        // the mask path runs. Bit 1 is also set there, but data declares no default, so the passed
        // list is used.
        return if (i == 0xfffffffe.toInt()) {
            JikanScheduleResponse(pagination, animeList ?: throw Util.missingProperty("data_", "data", reader))
        } else {
            val localConstructor: Constructor<JikanScheduleResponse> = this.constructorRef ?: JikanScheduleResponse::class.java.getDeclaredConstructor(Pagination::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
            // The data check is repeated on this path so that a missing key fails before the
            // constructor is invoked.
            localConstructor.newInstance(pagination, animeList ?: throw Util.missingProperty("data_", "data", reader), i, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: JikanScheduleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.name("data")
        animeListAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JikanScheduleResponse)"
}
