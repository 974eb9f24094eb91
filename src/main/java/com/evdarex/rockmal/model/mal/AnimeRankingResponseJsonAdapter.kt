package com.evdarex.rockmal.model.mal

import r8.b0_2
import r8.n_2
import r8.r_2
import r8.v_2
import r8.y_2
import s8.b_2

class AnimeRankingResponseJsonAdapter(
        moshi: y_2
) : n_2<AnimeRankingResponse>() {
    /**
     * This order fixes the branch indices below: 0 is "data", 1 is "paging".
     */
    val options: r_2.a_2 = r_2.a_2.a("data", "paging")

    val dataAdapter: n_2<List<AnimeRanking>> = moshi.c(b0_2.d(List::class.java, AnimeRanking::class.java), emptySet(), "data")

    val pagingAdapter: n_2<Paging> = moshi.c(Paging::class.java, emptySet(), "paging")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnimeRankingResponse)"
    }

    override fun b(reader: r_2): AnimeRankingResponse {
        var data: List<AnimeRanking>? = null
        var paging: Paging? = null
        reader.d()
        while (reader.n()) {
            when (reader.G(options)) {
                // An explicit null for either key throws, while an empty "data" array gives an
                // empty list.
                0 -> data = dataAdapter.b(reader) ?: throw b_2.j("data_", "data", reader)
                1 -> paging = pagingAdapter.b(reader) ?: throw b_2.j("paging", "paging", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.j()
        // Both keys must appear in the object; if either is absent, parsing throws instead of
        // returning a partial response.
        return AnimeRankingResponse(
                data = data ?: throw b_2.e("data_", "data", reader),
                paging = paging ?: throw b_2.e("paging", "paging", reader)
        )
    }

    override fun f(writer: v_2, value: AnimeRankingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        // Keys are written in the same order as the options list.
        writer.p("data")
        dataAdapter.f(writer, value.data)
        writer.p("paging")
        pagingAdapter.f(writer, value.paging)
        writer.l()
    }
}
