/*
 * Converts AnimeStats to and from a JSON object with ten snake_case keys. toJson writes every
 * property in a fixed order through one shared Int adapter and one shared Double adapter. fromJson
 * reads the values it finds into locals and records in a bit mask which keys appeared. It then
 * builds the object with the primary constructor when all ten appeared, and otherwise with
 * Kotlin's synthetic defaults constructor, which it looks up once by reflection and caches in
 * constructorRef.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnimeStatsJsonAdapter(moshi: Moshi) : JsonAdapter<AnimeStats>() {

    /**
     * The position of a key in this list is what selectName returns, which picks the when branch
     * in fromJson and is also the bit cleared in mask0, so any reordering or insertion has to be
     * mirrored in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "plan_to_watch",
        "rewatched", "dropped", "episodes_watched", "days_watched",
        "completed", "on_hold", "mean_score", "watching",
        "total_entries",
    )

    /**
     * One adapter serves all eight Int properties, and the name string only labels it; the boxed
     * type matches the nullable Int? properties.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "planToWatch")
    /**
     * Shared in the same way by daysWatched and meanScore.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "daysWatched")

    @Volatile
    private var constructorRef: Constructor<AnimeStats>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AnimeStats)"
    /**
     * A null value throws instead of writing JSON null, so callers that need null support wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AnimeStats?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plan_to_watch")
        intAdapter.toJson(writer, value_.planToWatch)
        writer.name("rewatched")
        intAdapter.toJson(writer, value_.rewatched)
        writer.name("dropped")
        intAdapter.toJson(writer, value_.dropped)
        writer.name("episodes_watched")
        intAdapter.toJson(writer, value_.episodesWatched)
        writer.name("days_watched")
        doubleAdapter.toJson(writer, value_.daysWatched)
        writer.name("completed")
        intAdapter.toJson(writer, value_.completed)
        writer.name("on_hold")
        intAdapter.toJson(writer, value_.onHold)
        writer.name("mean_score")
        doubleAdapter.toJson(writer, value_.meanScore)
        writer.name("watching")
        intAdapter.toJson(writer, value_.watching)
        writer.name("total_entries")
        intAdapter.toJson(writer, value_.totalEntries)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AnimeStats {
        var planToWatch: Int? = null
        var rewatched: Int? = null
        var dropped: Int? = null
        var episodesWatched: Int? = null
        var daysWatched: Double? = null
        var completed: Int? = null
        var onHold: Int? = null
        var meanScore: Double? = null
        var watching: Int? = null
        var totalEntries: Int? = null
        // Starts with every bit set, and reading a key clears its bit, so a bit that is still set
        // means that key never appeared. A JSON null still clears the bit, so the property gets
        // null rather than its default, and a repeated key just overwrites the local.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key has both its name and its value consumed so the loop can move
                    // on.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    planToWatch = this.intAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -2
                }

                1 -> {
                    rewatched = this.intAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -3
                }

                2 -> {
                    dropped = this.intAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -5
                }

                3 -> {
                    episodesWatched = this.intAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -9
                }

                4 -> {
                    daysWatched = this.doubleAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 4).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -17
                }

                5 -> {
                    completed = this.intAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 5).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -33
                }

                6 -> {
                    onHold = this.intAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 6).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -65
                }

                7 -> {
                    meanScore = this.doubleAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 7).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -129
                }

                8 -> {
                    watching = this.intAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 8).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -257
                }

                9 -> {
                    totalEntries = this.intAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 9).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -513
                }
            }
        }
        reader.endObject()
        // Clearing all ten low bits of -1 gives -1024, so every value came from JSON and the
        // primary constructor can be called directly.
        if (mask0 == -1024) {
            return AnimeStats(
                planToWatch,
                rewatched,
                dropped,
                episodesWatched,
                daysWatched,
                completed,
                onHold,
                meanScore,
                watching,
                totalEntries,
            )
        } else {
            // The synthetic constructor takes the ten boxed parameters in declaration order, then
            // an int mask and a DefaultConstructorMarker. If these types drift from the
            // properties, the lookup throws.
            val localConstructor: Constructor<AnimeStats> =
                this.constructorRef ?: AnimeStats::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // Example: if only plan_to_watch and mean_score are present, -1 and -2 and -129 gives
            // -130. Bits 1–6, 8 and 9 stay set, so those eight parameters take their declared
            // defaults, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                planToWatch,
                rewatched,
                dropped,
                episodesWatched,
                daysWatched,
                completed,
                onHold,
                meanScore,
                watching,
                totalEntries,
                mask0,
                null,
            )
        }
    }
}
