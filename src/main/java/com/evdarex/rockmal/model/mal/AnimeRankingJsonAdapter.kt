/*
 * Reads and writes AnimeRanking as a JSON object with node, ranking and ranking_type. The node
 * goes through the same kind of AnimeNode adapter that list entries use and is the only required
 * key. ranking and ranking_type are read without null checks and stay null when absent. toJson
 * writes all three keys in that order and refuses a null AnimeRanking.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnimeRankingJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AnimeRanking>() {
    /**
     * Positions 0, 1 and 2 here are the indices that fromJson's branches test.
     */
    val options: JsonReader.Options = JsonReader.Options.of("node", "ranking", "ranking_type")

    val animeNodeAdapter: JsonAdapter<AnimeNode> = moshi.adapter(AnimeNode::class.java, emptySet(), "animeNode")

    val rankingAdapter: JsonAdapter<Ranking> = moshi.adapter(Ranking::class.java, emptySet(), "ranking")

    val rankingTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ranking_type")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnimeRanking)"
    }

    override fun fromJson(reader: JsonReader): AnimeRanking {
        var animeNode: AnimeNode? = null
        var ranking: Ranking? = null
        var rankingType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null node fails at once, while a missing one fails only after the whole object
                // is read.
                0 -> animeNode = animeNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animeNode", "node", reader)
                1 -> ranking = rankingAdapter.fromJson(reader)
                2 -> rankingType = rankingTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnimeRanking(
                animeNode = animeNode ?: throw Util.missingProperty("animeNode", "node", reader),
                ranking = ranking,
                ranking_type = rankingType
        )
    }

    override fun toJson(writer: JsonWriter, value: AnimeRanking?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("node")
        animeNodeAdapter.toJson(writer, value.animeNode)
        writer.name("ranking")
        // The ranking key is always written, and a null ranking is passed to the Ranking adapter
        // as it is.
        rankingAdapter.toJson(writer, value.ranking)
        writer.name("ranking_type")
        rankingTypeAdapter.toJson(writer, value.ranking_type)
        writer.endObject()
    }
}
