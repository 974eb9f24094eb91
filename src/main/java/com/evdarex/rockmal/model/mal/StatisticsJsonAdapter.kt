/*
 * Reads and writes Statistics as a JSON object with keys status and num_list_users. Status goes
 * through a StatisticsStatus adapter and the count through an Int adapter, both fetched from Moshi
 * at construction. fromJson requires both keys with non-null values and skips any others; toJson
 * writes status, then the count, and rejects a null Statistics.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatisticsJsonAdapter(moshi: Moshi) : JsonAdapter<Statistics>() {

    private val options = JsonReader.Options.of("status", "num_list_users")

    private val statusAdapter = moshi.adapter<StatisticsStatus>(StatisticsStatus::class.java, emptySet(), "status")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "num_list_users")

    override fun fromJson(reader: JsonReader): Statistics {
        reader.beginObject()
        var status: StatisticsStatus? = null
        // The local is named numListUsers, but error messages report the property and the key as
        // num_list_users.
        var numListUsers: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> numListUsers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num_list_users", "num_list_users", reader)
                -1 -> {
                    // An unknown key such as "extra" is skipped together with its value, however
                    // deeply that value is nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Statistics(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            num_list_users = numListUsers ?: throw Util.missingProperty("num_list_users", "num_list_users", reader)
        )
    }

    /**
     * Passing null throws NullPointerException, so callers must wrap this adapter with nullSafe()
     * to write a nullable Statistics.
     */
    override fun toJson(writer: JsonWriter, value: Statistics?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("num_list_users")
        intAdapter.toJson(writer, value.num_list_users)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Statistics)"
}
