/*
 * Reads and writes AnimeNode as a JSON object with nine snake-case keys. fromJson collects each
 * known key into a nullable local and builds the node only once the object is closed. id and title
 * must be present and non-null, while the other seven keep whatever was read, or stay null when
 * their key is absent. Adapters are shared by value type, so num_list_users goes through the
 * num_episodes adapter and status through the media_type adapter.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnimeNodeJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AnimeNode>() {
    /**
     * The order of names here fixes the indices 0 to 8 that fromJson switches on.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "title", "main_picture", "start_season", "num_episodes", "num_list_users", "media_type", "status", "mean")

    /**
     * Int::class.java is the primitive int, used only for the required id; the nullable integer
     * fields use a separate boxed adapter.
     */
    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    val mainPictureAdapter: JsonAdapter<MainPicture> = moshi.adapter(MainPicture::class.java, emptySet(), "main_picture")

    val startSeasonAdapter: JsonAdapter<StartSeason> = moshi.adapter(StartSeason::class.java, emptySet(),
            "start_season")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null here can come back as a Kotlin
     * null instead of having to be a number.
     */
    val numEpisodesAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "num_episodes")

    val mediaTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "media_type")

    /**
     * Boxed Float for the same reason: mean may be null.
     */
    val meanAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaObjectType, emptySet(), "mean")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnimeNode)"
    }

    override fun fromJson(reader: JsonReader): AnimeNode {
        var id: Int? = null
        var title: String? = null
        var mainPicture: MainPicture? = null
        var startSeason: StartSeason? = null
        var numEpisodes: Int? = null
        var numListUsers: Int? = null
        var mediaType: String? = null
        var status: String? = null
        var mean: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id or title fails the parse instead of being stored.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // Optional fields are assigned without a null check, and a later duplicate key
                // replaces an earlier value, null included.
                2 -> mainPicture = mainPictureAdapter.fromJson(reader)
                3 -> startSeason = startSeasonAdapter.fromJson(reader)
                4 -> numEpisodes = numEpisodesAdapter.fromJson(reader)
                // num_list_users reuses the Int? adapter built for num_episodes, since both are
                // boxed integers.
                5 -> numListUsers = numEpisodesAdapter.fromJson(reader)
                6 -> mediaType = mediaTypeAdapter.fromJson(reader)
                7 -> status = mediaTypeAdapter.fromJson(reader)
                8 -> mean = meanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked before title, so a node missing both reports id.
        return AnimeNode(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                main_picture = mainPicture,
                start_season = startSeason,
                num_episodes = numEpisodes,
                num_list_users = numListUsers,
                media_type = mediaType,
                status = status,
                mean = mean
        )
    }

    override fun toJson(writer: JsonWriter, value: AnimeNode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are named in options order, including optional ones whose value is null.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("main_picture")
        mainPictureAdapter.toJson(writer, value.main_picture)
        writer.name("start_season")
        startSeasonAdapter.toJson(writer, value.start_season)
        writer.name("num_episodes")
        numEpisodesAdapter.toJson(writer, value.num_episodes)
        writer.name("num_list_users")
        numEpisodesAdapter.toJson(writer, value.num_list_users)
        writer.name("media_type")
        mediaTypeAdapter.toJson(writer, value.media_type)
        writer.name("status")
        mediaTypeAdapter.toJson(writer, value.status)
        writer.name("mean")
        meanAdapter.toJson(writer, value.mean)
        writer.endObject()
    }
}
