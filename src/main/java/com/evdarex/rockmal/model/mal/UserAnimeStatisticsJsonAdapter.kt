/*
 * Converts UserAnimeStatistics to and from its JSON object for Moshi. fromJson fills one local per
 * known key, then passes all fifteen to the constructor. None of the keys is required, so an empty
 * object {} yields an instance with every field null. Unknown keys are skipped. toJson always
 * writes all fifteen names in one fixed order, using a shared integer adapter for the count fields
 * and a shared float adapter for the day totals and score.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class UserAnimeStatisticsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserAnimeStatistics>() {
    /**
     * Position in this list is the number selectName returns, so 0 through 14 in the when below
     * must follow this exact order: moving a name here without moving its branch would store a
     * value in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "num_items_watching",
        "num_items_completed",
        "num_items_on_hold",
        "num_items_dropped",
        "num_items_plan_to_watch",
        "num_items",
        "num_days_watched",
        "num_days_watching",
        "num_days_completed",
        "num_days_on_hold",
        "num_days_dropped",
        "num_days",
        "num_episodes",
        "num_times_rewatched",
        "mean_score")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null and yields null.
     * The field name passed last only labels errors, so this one adapter serves all seven Int
     * fields.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "num_items_watching")

    /**
     * Also boxed, so a null day total or mean_score decodes to null. This single adapter is reused
     * for all six Float fields.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "num_days_watched")

    /**
     * A key that appears twice overwrites its local, so the last occurrence wins. A key that never
     * appears leaves its local at null.
     */
    override fun fromJson(reader: JsonReader): UserAnimeStatistics {
        var numItemsWatching: Int? = null
        var numItemsCompleted: Int? = null
        var numItemsOnHold: Int? = null
        var numItemsDropped: Int? = null
        var numItemsPlanToWatch: Int? = null
        var numItems: Int? = null
        var numDaysWatched: Float? = null
        var numDaysWatching: Float? = null
        var numDaysCompleted: Float? = null
        var numDaysOnHold: Float? = null
        var numDaysDropped: Float? = null
        var numDays: Float? = null
        var numEpisodes: Int? = null
        var numTimesRewatched: Int? = null
        var meanScore: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the other adapters in this package, no branch here throws on null,
                // because every constructor parameter accepts null.
                0 -> numItemsWatching = integerAdapter.fromJson(reader)
                1 -> numItemsCompleted = integerAdapter.fromJson(reader)
                2 -> numItemsOnHold = integerAdapter.fromJson(reader)
                3 -> numItemsDropped = integerAdapter.fromJson(reader)
                4 -> numItemsPlanToWatch = integerAdapter.fromJson(reader)
                5 -> numItems = integerAdapter.fromJson(reader)
                6 -> numDaysWatched = floatAdapter.fromJson(reader)
                7 -> numDaysWatching = floatAdapter.fromJson(reader)
                8 -> numDaysCompleted = floatAdapter.fromJson(reader)
                9 -> numDaysOnHold = floatAdapter.fromJson(reader)
                10 -> numDaysDropped = floatAdapter.fromJson(reader)
                11 -> numDays = floatAdapter.fromJson(reader)
                12 -> numEpisodes = integerAdapter.fromJson(reader)
                13 -> numTimesRewatched = integerAdapter.fromJson(reader)
                // The mean score shares the float adapter with the day totals, so the same
                // seven-digit precision applies.
                14 -> meanScore = floatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value keeps the reader positioned on the next
                    // key even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments map the camelCase locals back onto the snake_case constructor parameters
        // one for one.
        return UserAnimeStatistics(
            num_items_watching = numItemsWatching,
            num_items_completed = numItemsCompleted,
            num_items_on_hold = numItemsOnHold,
            num_items_dropped = numItemsDropped,
            num_items_plan_to_watch = numItemsPlanToWatch,
            num_items = numItems,
            num_days_watched = numDaysWatched,
            num_days_watching = numDaysWatching,
            num_days_completed = numDaysCompleted,
            num_days_on_hold = numDaysOnHold,
            num_days_dropped = numDaysDropped,
            num_days = numDays,
            num_episodes = numEpisodes,
            num_times_rewatched = numTimesRewatched,
            mean_score = meanScore
        )
    }

    /**
     * Only the whole object must be non-null here. Each null field is handed to its adapter's null
     * handling, so reading the output back still gives null for that field.
     */
    override fun toJson(writer: JsonWriter, value_: UserAnimeStatistics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The written key order is fixed by these calls and does not depend on the order in which
        // fromJson met the keys.
        writer.beginObject()
        writer.name("num_items_watching")
        integerAdapter.toJson(writer, value_.num_items_watching)
        writer.name("num_items_completed")
        integerAdapter.toJson(writer, value_.num_items_completed)
        writer.name("num_items_on_hold")
        integerAdapter.toJson(writer, value_.num_items_on_hold)
        writer.name("num_items_dropped")
        integerAdapter.toJson(writer, value_.num_items_dropped)
        writer.name("num_items_plan_to_watch")
        integerAdapter.toJson(writer, value_.num_items_plan_to_watch)
        writer.name("num_items")
        integerAdapter.toJson(writer, value_.num_items)
        writer.name("num_days_watched")
        floatAdapter.toJson(writer, value_.num_days_watched)
        writer.name("num_days_watching")
        floatAdapter.toJson(writer, value_.num_days_watching)
        writer.name("num_days_completed")
        floatAdapter.toJson(writer, value_.num_days_completed)
        writer.name("num_days_on_hold")
        floatAdapter.toJson(writer, value_.num_days_on_hold)
        writer.name("num_days_dropped")
        floatAdapter.toJson(writer, value_.num_days_dropped)
        writer.name("num_days")
        floatAdapter.toJson(writer, value_.num_days)
        writer.name("num_episodes")
        integerAdapter.toJson(writer, value_.num_episodes)
        writer.name("num_times_rewatched")
        integerAdapter.toJson(writer, value_.num_times_rewatched)
        writer.name("mean_score")
        floatAdapter.toJson(writer, value_.mean_score)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserAnimeStatistics)"
}
