/*
 * Reads and writes SeasonalAnimeResponse as a JSON object with keys data, paging and season, each
 * handled by a nested adapter fetched once from Moshi at construction. Only data is required: a
 * missing or null data throws, while paging and season stay null when absent or null. toJson
 * writes all three keys in that order and rejects a null response.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeasonalAnimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SeasonalAnimeResponse>() {

    private val options = JsonReader.Options.of("data", "paging", "season")

    /**
     * Types.newParameterizedType builds List<SeasonalList> so that Moshi resolves a list adapter
     * that reads each element as a SeasonalList.
     */
    private val seasonalListAdapter = moshi.adapter<List<SeasonalList>>(
        Types.newParameterizedType(List::class.java, SeasonalList::class.java),
        emptySet(),
        "data"
    )
    private val pagingAdapter = moshi.adapter<Paging>(Paging::class.java, emptySet(), "paging")
    private val startSeasonAdapter = moshi.adapter<StartSeason>(StartSeason::class.java, emptySet(), "season")

    override fun fromJson(reader: JsonReader): SeasonalAnimeResponse {
        reader.beginObject()
        var data: List<SeasonalList>? = null
        var paging: Paging? = null
        var season: StartSeason? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = seasonalListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                // Unlike data, there is no null check here: a JSON null and an absent key both
                // leave paging and season as null.
                1 -> paging = pagingAdapter.fromJson(reader)
                2 -> season = startSeasonAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed along with their full value, so extra nested
                    // objects are skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return SeasonalAnimeResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            paging = paging,
            season = season
        )
    }

    override fun toJson(writer: JsonWriter, value: SeasonalAnimeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        seasonalListAdapter.toJson(writer, value.data)
        writer.name("paging")
        pagingAdapter.toJson(writer, value.paging)
        writer.name("season")
        startSeasonAdapter.toJson(writer, value.season)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeasonalAnimeResponse)"
}
