/*
 * Maps a ranking entry object to MangaRanking and back. Only "node" is required. "ranking" and
 * "ranking_type" are taken straight from their adapters with no null check, so they stay null when
 * their key is absent. toJson writes all three names in the fixed order node, ranking,
 * ranking_type.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MangaRankingJsonAdapter(moshi: Moshi) : JsonAdapter<MangaRanking>() {

    /**
     * selectName returns 0, 1 or 2 for these keys in this order, and the when branches below
     * depend on it. Reordering this list without the branches would assign values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("node", "ranking", "ranking_type")

    private val nodeAdapter: JsonAdapter<NodeManga> = moshi.adapter(NodeManga::class.java,
        emptySet(), "node")

    private val rankingAdapter: JsonAdapter<Ranking> = moshi.adapter(Ranking::class.java,
        emptySet(), "ranking")

    private val rankingTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "ranking_type")

    override fun fromJson(reader: JsonReader): MangaRanking {
        reader.beginObject()
        var node: NodeManga? = null
        var ranking: Ranking? = null
        var rankingType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    node = nodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("node", "node",
                        reader)
                }
                1 -> {
                    // There is no null guard here, unlike node, because the ranking property
                    // accepts null.
                    ranking = rankingAdapter.fromJson(reader)
                }
                2 -> {
                    rankingType = rankingTypeAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MangaRanking(
            node = node ?: throw Util.missingProperty("node", "node", reader),
            ranking = ranking, ranking_type =  rankingType
        )
    }

    override fun toJson(writer: JsonWriter, value: MangaRanking?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("node")
        nodeAdapter.toJson(writer, value.node)
        writer.name("ranking")
        rankingAdapter.toJson(writer, value.ranking)
        writer.name("ranking_type")
        rankingTypeAdapter.toJson(writer, value.ranking_type)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MangaRanking").append(')')
        }
}
