/*
 * Converts between a five-key JSON object and StatisticsStatus in both directions. fromJson reads
 * the object once, matches each key against a fixed options table and keeps each value in a
 * nullable local. Only after endObject does it build the result, so absent keys are found at the
 * end and nulls as they are read. toJson writes all five keys in a fixed order through the same
 * shared String adapter, and a null value is rejected in both directions.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatisticsStatusJsonAdapter(moshi: Moshi) : JsonAdapter<StatisticsStatus>() {
    /**
     * The key order sets the index that selectName returns, for example "on_hold" is 2, so
     * reordering this list means renumbering the when branches below.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("watching", "completed", "on_hold", "dropped", "plan_to_watch")

    /**
     * This one String adapter serves all five fields, not only watching.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "watching")

    override fun fromJson(reader: JsonReader): StatisticsStatus? {
        reader.beginObject()
        var watching: String? = null
        var completed: String? = null
        var onHold: String? = null
        var dropped: String? = null
        var planToWatch: String? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is left unread by selectName, so skipName must come before
                    // skipValue. Skipping both lets extra keys in the payload pass without
                    // failing.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws at once, and a key that appears twice overwrites the earlier
                // value, so the last one wins.
                0 -> watching = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("watching", "watching", reader)

                1 -> completed = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("completed", "completed", reader)

                2 -> onHold = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("on_hold", "on_hold", reader)

                3 -> dropped = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dropped", "dropped", reader)

                4 -> planToWatch = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("plan_to_watch", "plan_to_watch", reader)
            }
        }
        reader.endObject()
        // Any local still null here means its key never appeared. The first such field in
        // constructor order throws, so an object lacking both on_hold and dropped reports on_hold.
        return StatisticsStatus(
            watching = watching ?: throw Util.missingProperty("watching", "watching", reader),
            completed = completed ?: throw Util.missingProperty("completed", "completed", reader),
            on_hold = onHold ?: throw Util.missingProperty("on_hold", "on_hold", reader),
            dropped = dropped ?: throw Util.missingProperty("dropped", "dropped", reader),
            plan_to_watch = planToWatch ?: throw Util.missingProperty("plan_to_watch", "plan_to_watch", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StatisticsStatus?) {
        if (value == null) {
            // A null value is refused instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written, in the same order as options.
        writer.beginObject()
        writer.name("watching")
        stringAdapter.toJson(writer, value.watching)
        writer.name("completed")
        stringAdapter.toJson(writer, value.completed)
        writer.name("on_hold")
        stringAdapter.toJson(writer, value.on_hold)
        writer.name("dropped")
        stringAdapter.toJson(writer, value.dropped)
        writer.name("plan_to_watch")
        stringAdapter.toJson(writer, value.plan_to_watch)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StatisticsStatus)"
}
