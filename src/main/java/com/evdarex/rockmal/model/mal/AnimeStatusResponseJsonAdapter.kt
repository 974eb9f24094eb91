/*
 * Converts AnimeStatusResponse to and from a JSON object using Moshi readers and writers. fromJson
 * streams over the object's names, matches each one against options by index, and stores each
 * value in a nullable local. After the object ends, it builds the result and throws if any of the
 * five required fields never appeared. toJson writes all seven names in a fixed order, including
 * start_date and finish_date even when they are null. The value adapters are fetched once from the
 * Moshi instance at construction and reused for every call.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnimeStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnimeStatusResponse>() {
    /**
     * The name order here fixes the indices that selectName returns: 0 is status through 6 is
     * finish_date, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status",
            "score", "num_episodes_watched", "is_rewatching", "updated_at", "start_date",
            "finish_date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "score")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "is_rewatching")

    /**
     * Serves both optional dates; its results are stored without a null check, so those fields may
     * stay null.
     */
    private val startDateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "startDate")

    override fun fromJson(reader: JsonReader): AnimeStatusResponse {
        reader.beginObject()
        var status: String? = null
        var score: Int? = null
        var numEpisodesWatched: Int? = null
        var isRewatching: Boolean? = null
        var updatedAt: String? = null
        var startDate: String? = null
        var finishDate: String? = null
        // A repeated name overwrites the earlier value, since each branch only reassigns its
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field throws right away, separately from the
                // missing-field check after the loop.
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> score = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("score", "score", reader)
                2 -> numEpisodesWatched = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("num_episodes_watched",
                            "num_episodes_watched", reader)
                3 -> isRewatching = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("is_rewatching", "is_rewatching", reader)
                4 -> updatedAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updated_at", "updated_at", reader)
                5 -> startDate = startDateAdapter.fromJson(reader)
                6 -> finishDate = startDateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: an object with only status, score and num_episodes_watched fails at
        // is_rewatching with a missing-property error, while absent dates simply become null.
        return AnimeStatusResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                score = score ?: throw Util.missingProperty("score", "score", reader),
                num_episodes_watched = numEpisodesWatched ?: throw Util.missingProperty(
                        "num_episodes_watched", "num_episodes_watched", reader),
                is_rewatching = isRewatching ?: throw Util.missingProperty("is_rewatching",
                        "is_rewatching", reader),
                updated_at = updatedAt ?: throw Util.missingProperty("updated_at", "updated_at",
                        reader),
                startDate = startDate,
                finishDate = finishDate
        )
    }

    override fun toJson(writer: JsonWriter, value: AnimeStatusResponse?) {
        // A null value is rejected instead of being written as JSON null; callers who want that
        // behaviour wrap this adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("score")
        intAdapter.toJson(writer, value.score)
        writer.name("num_episodes_watched")
        intAdapter.toJson(writer, value.num_episodes_watched)
        writer.name("is_rewatching")
        booleanAdapter.toJson(writer, value.is_rewatching)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updated_at)
        writer.name("start_date")
        startDateAdapter.toJson(writer, value.startDate)
        writer.name("finish_date")
        startDateAdapter.toJson(writer, value.finishDate)
        writer.endObject()
    }

    override fun toString() =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("AnimeStatusResponse").append(')')
        }
}
