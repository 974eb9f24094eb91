/*
 * Converts User to and from JSON for Moshi. fromJson reads the eight known keys into locals and
 * skips any others. id, name and anime_statistics are required: a JSON null for one of them throws
 * unexpectedNull while reading, and a missing key throws missingProperty once the object is
 * closed. The remaining string fields simply stay null. toJson writes all eight keys in the same
 * order, with the nested statistics object delegated to its own adapter.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * selectName returns the position in this list, so index 5 is joined_at and 7 is
     * anime_statistics, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "gender", "birthday",
            "location", "joined_at", "picture", "anime_statistics")

    /**
     * Int::class.java is the primitive int type, in contrast to the boxed Integer used by the
     * statistics adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Fetched from Moshi for String just like stringAdapter. Which nulls are allowed is decided by
     * the code around each call, not by this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gender")

    /**
     * Resolves to UserAnimeStatisticsJsonAdapter, so a statistics object with any of its keys
     * missing still decodes; only a null or absent anime_statistics fails here.
     */
    private val statisticsAdapter: JsonAdapter<UserAnimeStatistics> =
        moshi.adapter(UserAnimeStatistics::class.java, emptySet(), "anime_statistics")

    override fun fromJson(reader: JsonReader): User {
        var id: Int? = null
        var name: String? = null
        var gender: String? = null
        var birthday: String? = null
        var location: String? = null
        var joinedAt: String? = null
        var picture: String? = null
        var animeStatistics: UserAnimeStatistics? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                // No null check here: gender, birthday, location, joined_at and picture may be
                // null or absent and reach the constructor as null.
                2 -> gender = nullableStringAdapter.fromJson(reader)
                3 -> birthday = nullableStringAdapter.fromJson(reader)
                4 -> location = nullableStringAdapter.fromJson(reader)
                5 -> joinedAt = nullableStringAdapter.fromJson(reader)
                6 -> picture = nullableStringAdapter.fromJson(reader)
                7 -> animeStatistics = statisticsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("anime_statistics", "anime_statistics", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in parameter order, so a JSON object missing both id and
        // name reports id first.
        return User(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            gender = gender,
            birthday = birthday,
            location = location,
            joinedAt = joinedAt,
            picture = picture,
            animeStatistics = animeStatistics ?: throw Util.missingProperty("anime_statistics",
                    "anime_statistics", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value_.birthday)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        // The JSON key joined_at is written from the joinedAt property, mirroring how fromJson
        // reads it.
        writer.name("joined_at")
        nullableStringAdapter.toJson(writer, value_.joinedAt)
        writer.name("picture")
        nullableStringAdapter.toJson(writer, value_.picture)
        writer.name("anime_statistics")
        statisticsAdapter.toJson(writer, value_.animeStatistics)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(User)"
}
