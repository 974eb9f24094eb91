package com.evdarex.rockmal.model.mal

import r8.n_2
import r8.r_2
import r8.v_2
import r8.y_2
import s8.b_2

class AnimeListJsonAdapter(
        moshi: y_2
) : n_2<AnimeList>() {
    /**
     * Matching a name yields its index in this list, so 0 means "node".
     */
    val options: r_2.a_2 = r_2.a_2.a("node")

    val animeNodeAdapter: n_2<AnimeNode> = moshi.c(AnimeNode::class.java, emptySet(), "animeNode")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnimeList)"
    }

    override fun b(reader: r_2): AnimeList {
        var animeNode: AnimeNode? = null
        reader.d()
        while (reader.n()) {
            when (reader.G(options)) {
                // A JSON null for "node" throws here instead of leaving the field unset.
                0 -> animeNode = animeNodeAdapter.b(reader) ?: throw b_2.j("animeNode", "node", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.j()
        // If "node" never appeared, building fails here; extra keys never cause a failure.
        return AnimeList(
                animeNode = animeNode ?: throw b_2.e("animeNode", "node", reader)
        )
    }

    override fun f(writer: v_2, value: AnimeList?) {
        // Null values are rejected outright, so callers writing nullable values must wrap this
        // adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.p("node")
        animeNodeAdapter.f(writer, value.animeNode)
        writer.l()
    }
}
