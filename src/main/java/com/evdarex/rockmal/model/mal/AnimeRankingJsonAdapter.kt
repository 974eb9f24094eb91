package com.evdarex.rockmal.model.mal

import r8.n_2
import r8.r_2
import r8.v_2
import r8.y_2
import s8.b_2

class AnimeRankingJsonAdapter(
        moshi: y_2
) : n_2<AnimeRanking>() {
    /**
     * Index 0 is "node", 1 is "ranking" and 2 is "ranking_type"; keep the branches below in step
     * with this order.
     */
    val options: r_2.a_2 = r_2.a_2.a("node", "ranking", "ranking_type")

    val animeNodeAdapter: n_2<AnimeNode> = moshi.c(AnimeNode::class.java, emptySet(), "animeNode")

    val rankingAdapter: n_2<Ranking> = moshi.c(Ranking::class.java, emptySet(), "ranking")

    val rankingTypeAdapter: n_2<String> = moshi.c(String::class.java, emptySet(), "ranking_type")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnimeRanking)"
    }

    override fun b(reader: r_2): AnimeRanking {
        var animeNode: AnimeNode? = null
        var ranking: Ranking? = null
        var rankingType: String? = null
        reader.d()
        while (reader.n()) {
            when (reader.G(options)) {
                // Only node throws on a JSON null; ranking and ranking_type keep null as given.
                0 -> animeNode = animeNodeAdapter.b(reader) ?: throw b_2.j("animeNode", "node", reader)
                1 -> ranking = rankingAdapter.b(reader)
                2 -> rankingType = rankingTypeAdapter.b(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.j()
        // A missing node key throws, and missing optional keys stay null.
        return AnimeRanking(
                animeNode = animeNode ?: throw b_2.e("animeNode", "node", reader),
                ranking = ranking,
                ranking_type = rankingType
        )
    }

    override fun f(writer: v_2, value: AnimeRanking?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        // All three keys are always written. Optional values go to their adapters even when null.
        writer.p("node")
        animeNodeAdapter.f(writer, value.animeNode)
        writer.p("ranking")
        rankingAdapter.f(writer, value.ranking)
        writer.p("ranking_type")
        rankingTypeAdapter.f(writer, value.ranking_type)
        writer.l()
    }
}
