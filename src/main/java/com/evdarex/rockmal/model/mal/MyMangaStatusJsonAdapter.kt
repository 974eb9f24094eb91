/*
 * Converts MyMangaStatus to and from a JSON object with eight keys. fromJson stores each
 * recognised key in a nullable local, then builds the object after endObject. Any of the six
 * required keys that never appeared raises a missing-property error, while start_date and
 * finish_date are left null. The three integer fields share one adapter, and status and updated_at
 * share one string adapter.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyMangaStatusJsonAdapter(moshi: Moshi) : JsonAdapter<MyMangaStatus>() {
    /**
     * Each name's position here is the number selectName returns, so status is 0 and finish_date
     * is 7. The when branches in fromJson rely on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "status",
            "score",
            "num_chapters_read",
            "num_volumes_read",
            "is_rereading",
            "updated_at",
            "start_date",
            "finish_date"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "status",
        )

    /**
     * Int::class.javaPrimitiveType is Java's int type, so the !! cannot fail for Int. This one
     * adapter also reads num_chapters_read and num_volumes_read, even though the label passed to
     * Moshi says "score".
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(), "score",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(), "is_rereading",
        )

    /**
     * This is built from the same String type as stringAdapter. The difference lies in fromJson,
     * which keeps a null result for these fields instead of rejecting it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "startDate",
        )

    override fun fromJson(reader: JsonReader): MyMangaStatus {
        reader.beginObject()
        var status: String? = null
        var score: Int? = null
        var numChapters: Int? = null
        var numVolumes: Int? = null
        var isRereading: Boolean? = null
        var updatedAt: String? = null
        var startDate: String? = null
        var finishDate: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for a required field throws JsonDataException through
                    // unexpectedNull instead of being stored. As a result, the missing-property
                    // checks after the loop only fire for keys that were absent.
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                }
                1 -> {
                    score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "score",
                        "score",
                        reader
                    )
                }
                2 -> {
                    numChapters = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "num_chapters_read",
                        "num_chapters_read",
                        reader
                    )
                }
                3 -> {
                    numVolumes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "num_volumes_read",
                        "num_volumes_read",
                        reader
                    )
                }
                4 -> {
                    isRereading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "is_rereading",
                        "is_rereading",
                        reader
                    )
                }
                5 -> {
                    updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updated_at",
                        "updated_at",
                        reader
                    )
                }
                6 -> {
                    // The result is stored as is, so {"start_date": null} and an object without
                    // start_date both give startDate = null.
                    startDate = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    finishDate = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unrecognised key is skipped together with its whole value, so the loop
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: an object with status, score, num_chapters_read, num_volumes_read and
        // updated_at but no is_rereading passes the loop, then fails here with a missing-property
        // error for is_rereading.
        return MyMangaStatus(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            score = score ?: throw Util.missingProperty("score", "score", reader),
            num_chapters_read = numChapters ?: throw Util.missingProperty(
                "num_chapters_read",
                "num_chapters_read",
                reader
            ),
            num_volumes_read = numVolumes ?: throw Util.missingProperty(
                "num_volumes_read",
                "num_volumes_read",
                reader
            ),
            is_rereading = isRereading ?: throw Util.missingProperty(
                "is_rereading",
                "is_rereading",
                reader
            ),
            updated_at = updatedAt ?: throw Util.missingProperty("updated_at", "updated_at", reader),
            startDate = startDate,
            finishDate = finishDate
        )
    }

    override fun toJson(writer: JsonWriter, value: MyMangaStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Keys are written with the same JSON names fromJson matches, so a round trip through
        // toJson and then fromJson restores every field.
        writer.name("status")
        stringAdapter.toJson(writer, value.status)

        writer.name("score")
        intAdapter.toJson(writer, value.score)
        writer.name("num_chapters_read")

        intAdapter.toJson(writer, value.num_chapters_read)
        writer.name("num_volumes_read")

        intAdapter.toJson(writer, value.num_volumes_read)
        writer.name("is_rereading")

        booleanAdapter.toJson(writer, value.is_rereading)

        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updated_at)

        writer.name("start_date")
        nullableStringAdapter.toJson(writer, value.startDate)

        writer.name("finish_date")
        nullableStringAdapter.toJson(writer, value.finishDate)

        writer.endObject()
    }
    /**
     * Returns "GeneratedJsonAdapter(MyMangaStatus)". The 32 is only the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MyMangaStatus").append(')')
    }
}
