/*
 * Converts Broadcast to and from a JSON object with day_of_the_week and start_time. Both fields
 * are optional: fromJson stores whatever the string adapter returns without a null check. An
 * absent key therefore leaves the value null, and no error is raised for missing fields. toJson
 * always writes both names, even when the values are null.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BroadcastJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Broadcast>() {
    private val options: JsonReader.Options = JsonReader.Options.of("day_of_the_week",
            "start_time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "day_of_the_week")

    override fun fromJson(reader: JsonReader): Broadcast {
        reader.beginObject()
        var dayOfTheWeek: String? = null
        var startTime: String? = null
        while (reader.hasNext()) {
            // Index 0 is day_of_the_week and index 1 is start_time, following the order in
            // options.
            when (reader.selectName(options)) {
                0 -> dayOfTheWeek = stringAdapter.fromJson(reader)
                1 -> startTime = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} produces Broadcast(null, null).
        return Broadcast(
                day_of_the_week = dayOfTheWeek,
                start_time = startTime
        )
    }

    override fun toJson(writer: JsonWriter, value: Broadcast?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("day_of_the_week")
        stringAdapter.toJson(writer, value.day_of_the_week)
        writer.name("start_time")
        stringAdapter.toJson(writer, value.start_time)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("Broadcast").append(')') }
}
