/*
 * Reads and writes StartSeason as a JSON object with an integer year and a string season, each
 * through an adapter obtained from Moshi. Both keys are required and must be non-null; other keys
 * are skipped, and a repeated key keeps its last value. toJson writes year, then season, and
 * rejects a null StartSeason.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartSeasonJsonAdapter(moshi: Moshi) : JsonAdapter<StartSeason>() {

    /**
     * Key order sets selectName's results: year is 0, season is 1 and any other name is -1.
     */
    private val options = JsonReader.Options.of("year", "season")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "year")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "season")

    override fun fromJson(reader: JsonReader): StartSeason {
        reader.beginObject()
        var year: Int? = null
        var season: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
                1 -> season = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("season", "season", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {"season":"x"} ends the loop with year still null and throws here, naming
        // year.
        return StartSeason(
            year = year ?: throw Util.missingProperty("year", "year", reader),
            season = season ?: throw Util.missingProperty("season", "season", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StartSeason?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("year")
        intAdapter.toJson(writer, value.year)
        writer.name("season")
        stringAdapter.toJson(writer, value.season)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StartSeason)"
}
