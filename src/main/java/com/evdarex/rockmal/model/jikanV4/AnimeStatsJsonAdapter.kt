/*
 * Converts AnimeStats to and from JSON with Moshi, treating all ten properties as required and
 * non-null. fromJson reads each known key into a nullable local through one shared float or int
 * delegate, rejecting explicit nulls as it goes. It then calls the primary constructor and reports
 * the first absent key. AnimeStats declares no defaults, so no masks or reflective constructor are
 * needed. toJson writes all ten keys in the same order as the options table.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 *  AnimeStatsJsonAdapter  (Moshi codegen equivalent)
 *
 *  • Maps renamed snake-case keys to constructor fields.
 *  • Every property is required and non-null, mirroring the codegen.
 */
class AnimeStatsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnimeStats>() {

    /**
     * selectName maps each key to its index in this list, and the when branches in fromJson use
     * those indices, so the list order and the branch numbers must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "days_watched", "mean_score", "watching", "completed", "on_hold", "dropped",
        "plan_to_watch", "total_entries", "rewatched", "episodes_watched"
    )

    /**
     * Float::class.java and Int::class.java are the primitive classes, matching the non-null
     * properties. This one float adapter serves daysWatched and meanScore, and the one int adapter
     * below serves all eight counts.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "daysWatched")
    private val intAdapter: JsonAdapter<Int>     = moshi.adapter(Int::class.java,   emptySet(), "watching")

    /* ---------- READER ---------- */

    override fun fromJson(reader: JsonReader): AnimeStats {
        // Locals are nullable only to record whether a key was seen: after the loop, a remaining
        // null means the key never appeared.
        var daysWatched: Float? = null
        var meanScore: Float? = null
        var watching: Int? = null
        var completed: Int? = null
        var onHold: Int? = null
        var dropped: Int? = null
        var planToWatch: Int? = null
        var totalEntries: Int? = null
        var rewatched: Int? = null
        var episodesWatched: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once with unexpectedNull, naming both the property and
                // the JSON key. A repeated key simply overwrites the earlier value.
                0 -> daysWatched = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("daysWatched", "days_watched", reader)
                1 -> meanScore = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("meanScore", "mean_score", reader)

                2 -> watching   = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("watching", "watching", reader)
                3 -> completed  = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("completed", "completed", reader)
                4 -> onHold     = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("onHold", "on_hold", reader)
                5 -> dropped    = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dropped", "dropped", reader)
                6 -> planToWatch= intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("planToWatch", "plan_to_watch", reader)
                7 -> totalEntries = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalEntries", "total_entries", reader)
                8 -> rewatched  = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rewatched", "rewatched", reader)
                9 -> episodesWatched = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("episodesWatched", "episodes_watched", reader)

                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Once the object is closed, the constructor arguments are checked left to right, so the
        // first absent key in that order is the one reported. For example, input without
        // mean_score and on_hold fails on meanScore.
        reader.endObject()

        /* Every property is required. */
        return AnimeStats(
            daysWatched     = daysWatched     ?: throw Util.missingProperty("daysWatched", "days_watched", reader),
            meanScore       = meanScore       ?: throw Util.missingProperty("meanScore", "mean_score", reader),
            watching        = watching        ?: throw Util.missingProperty("watching", "watching", reader),
            completed       = completed       ?: throw Util.missingProperty("completed", "completed", reader),
            onHold          = onHold          ?: throw Util.missingProperty("onHold", "on_hold", reader),
            dropped         = dropped         ?: throw Util.missingProperty("dropped", "dropped", reader),
            planToWatch     = planToWatch     ?: throw Util.missingProperty("planToWatch", "plan_to_watch", reader),
            totalEntries    = totalEntries    ?: throw Util.missingProperty("totalEntries", "total_entries", reader),
            rewatched       = rewatched       ?: throw Util.missingProperty("rewatched", "rewatched", reader),
            episodesWatched = episodesWatched ?: throw Util.missingProperty("episodesWatched", "episodes_watched", reader)
        )
    }

    /* ---------- WRITER ---------- */

    override fun toJson(writer: JsonWriter, value: AnimeStats?) {
        // A null AnimeStats cannot be written directly; the message points callers to nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Every property is a non-null value, so all ten keys are always written, in the same
        // order as the options table.
        writer.name("days_watched");      floatAdapter.toJson(writer, value.daysWatched)
        writer.name("mean_score");        floatAdapter.toJson(writer, value.meanScore)
        writer.name("watching");          intAdapter.toJson(writer, value.watching)
        writer.name("completed");         intAdapter.toJson(writer, value.completed)
        writer.name("on_hold");           intAdapter.toJson(writer, value.onHold)
        writer.name("dropped");           intAdapter.toJson(writer, value.dropped)
        writer.name("plan_to_watch");     intAdapter.toJson(writer, value.planToWatch)
        writer.name("total_entries");     intAdapter.toJson(writer, value.totalEntries)
        writer.name("rewatched");         intAdapter.toJson(writer, value.rewatched)
        writer.name("episodes_watched");  intAdapter.toJson(writer, value.episodesWatched)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(AnimeStats)"
}
