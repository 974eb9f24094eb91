package com.evdarex.rockmal.model.mal

import r8.n_2
import r8.r_2
import r8.v_2
import r8.y_2
import s8.b_2

class AnimeNodeJsonAdapter(
        moshi: y_2
) : n_2<AnimeNode>() {
    /**
     * Indices 0 to 8 in the branches below follow this order. Reordering the names without
     * renumbering the branches would put values into the wrong fields.
     */
    val options: r_2.a_2 = r_2.a_2.a("id", "title", "main_picture", "start_season", "num_episodes", "num_list_users", "media_type", "status", "mean")

    val idAdapter: n_2<Int> = moshi.c(Int::class.java, emptySet(), "id")

    val titleAdapter: n_2<String> = moshi.c(String::class.java, emptySet(), "title")

    val mainPictureAdapter: n_2<MainPicture> = moshi.c(MainPicture::class.java, emptySet(), "main_picture")

    val startSeasonAdapter: n_2<StartSeason> = moshi.c(StartSeason::class.java, emptySet(),
            "start_season")

    /**
     * The boxed type lets optional counts stay null. It is also used for num_list_users, which has
     * the same type.
     */
    val numEpisodesAdapter: n_2<Int> = moshi.c(Int::class.javaObjectType, emptySet(), "num_episodes")

    /**
     * Also used for status, since both are nullable strings.
     */
    val mediaTypeAdapter: n_2<String> = moshi.c(String::class.java, emptySet(), "media_type")

    /**
     * The boxed Float lets an absent or null mean stay null.
     */
    val meanAdapter: n_2<Float> = moshi.c(Float::class.javaObjectType, emptySet(), "mean")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnimeNode)"
    }

    override fun b(reader: r_2): AnimeNode {
        var id: Int? = null
        var title: String? = null
        var mainPicture: MainPicture? = null
        var startSeason: StartSeason? = null
        var numEpisodes: Int? = null
        var numListUsers: Int? = null
        var mediaType: String? = null
        var status: String? = null
        var mean: Float? = null
        reader.d()
        while (reader.n()) {
            when (reader.G(options)) {
                // Only id and title throw on an explicit null; branches 2 to 8 store null as
                // given.
                0 -> id = idAdapter.b(reader) ?: throw b_2.j("id", "id", reader)
                1 -> title = titleAdapter.b(reader) ?: throw b_2.j("title", "title", reader)
                2 -> mainPicture = mainPictureAdapter.b(reader)
                3 -> startSeason = startSeasonAdapter.b(reader)
                4 -> numEpisodes = numEpisodesAdapter.b(reader)
                5 -> numListUsers = numEpisodesAdapter.b(reader)
                6 -> mediaType = mediaTypeAdapter.b(reader)
                7 -> status = mediaTypeAdapter.b(reader)
                8 -> mean = meanAdapter.b(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.I()
                    reader.K()
                }
            }
        }
        reader.j()
        // Optional keys that never appeared stay null; an absent id or title throws.
        return AnimeNode(
                id = id ?: throw b_2.e("id", "id", reader),
                title = title ?: throw b_2.e("title", "title", reader),
                main_picture = mainPicture,
                start_season = startSeason,
                num_episodes = numEpisodes,
                num_list_users = numListUsers,
                media_type = mediaType,
                status = status,
                mean = mean
        )
    }

    override fun f(writer: v_2, value: AnimeNode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in options order. Optional properties are passed to their adapters
        // even when null.
        writer.d()
        writer.p("id")
        idAdapter.f(writer, value.id)
        writer.p("title")
        titleAdapter.f(writer, value.title)
        writer.p("main_picture")
        mainPictureAdapter.f(writer, value.main_picture)
        writer.p("start_season")
        startSeasonAdapter.f(writer, value.start_season)
        writer.p("num_episodes")
        numEpisodesAdapter.f(writer, value.num_episodes)
        writer.p("num_list_users")
        numEpisodesAdapter.f(writer, value.num_list_users)
        writer.p("media_type")
        mediaTypeAdapter.f(writer, value.media_type)
        writer.p("status")
        mediaTypeAdapter.f(writer, value.status)
        writer.p("mean")
        meanAdapter.f(writer, value.mean)
        writer.l()
    }
}
