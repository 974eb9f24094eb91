/*
 * Converts MangaDetails to and from JSON. fromJson keeps one nullable local per property and reads
 * keys in whatever order they arrive. It matches each key against the options list by index,
 * decodes the value with the adapter for its type, and calls the constructor once the object is
 * closed. Only id must be present and non-null. toJson writes all 28 keys in the same order as
 * options and uses the same adapters, so the options list, the cases and the writes must change
 * together.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class MangaDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MangaDetails>() {
    /**
     * A key's position in this list is its case number in fromJson: main_picture is index 2 and
     * serialization is 27. A new key must be appended here and given the next case number, or its
     * values land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
            "main_picture", "alternative_titles", "start_date", "end_date", "synopsis",
            "mean", "rank", "popularity", "num_list_users", "num_scoring_users", "nsfw",
            "created_at", "updated_at", "media_type", "status", "genres", "my_list_status",
            "num_volumes", "num_chapters", "authors", "pictures", "background",
            "related_anime", "related_manga", "recommendations", "serialization")

    /**
     * This adapter is looked up for the primitive int type, so it reads a plain number for id. A
     * JSON null for id makes decoding fail instead of storing a value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
            emptySet(), "id")

    /**
     * One String adapter serves every string property, including the dates, synopsis, nsfw,
     * media_type, status and background. The trailing name does not limit it to title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")

    private val mainPictureAdapter: JsonAdapter<MainPicture> =
            moshi.adapter<MainPicture>(MainPicture::class.java, emptySet(), "main_picture")

    private val alternativeTitlesAdapter: JsonAdapter<AlternativeTitles> =
            moshi.adapter<AlternativeTitles>(AlternativeTitles::class.java, emptySet(),
            "alternative_titles")

    /**
     * The boxed Float type lets a JSON null for mean decode to null instead of failing.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
            emptySet(), "mean")

    /**
     * Unlike intAdapter this uses boxed Int, so rank, popularity, both user counts, num_volumes
     * and num_chapters may each be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "rank")

    /**
     * Built from the parameterized type List<Genre>, so Moshi decodes each element with the Genre
     * adapter. The other list adapters below follow the same pattern.
     */
    private val genresAdapter: JsonAdapter<List<Genre>?> =
            moshi.adapter<List<Genre>?>(Types.newParameterizedType(List::class.java,
            Genre::class.java), emptySet(), "genres")

    private val myMangaStatusAdapter: JsonAdapter<MyMangaStatus?> =
            moshi.adapter<MyMangaStatus?>(MyMangaStatus::class.java, emptySet(), "my_list_status")

    private val authorsAdapter: JsonAdapter<List<Author>?> =
            moshi.adapter<List<Author>?>(Types.newParameterizedType(List::class.java,
            Author::class.java), emptySet(), "authors")

    private val picturesAdapter: JsonAdapter<List<MainPicture>?> =
            moshi.adapter<List<MainPicture>?>(Types.newParameterizedType(List::class.java,
            MainPicture::class.java), emptySet(), "pictures")

    /**
     * Shared by related_anime and related_manga, because both hold List<Related>.
     */
    private val relatedAdapter: JsonAdapter<List<Related>?> =
            moshi.adapter<List<Related>?>(Types.newParameterizedType(List::class.java,
            Related::class.java), emptySet(), "related_anime")

    private val recommendationsAdapter: JsonAdapter<List<Recommendations>?> =
            moshi.adapter<List<Recommendations>?>(Types.newParameterizedType(List::class.java,
            Recommendations::class.java), emptySet(), "recommendations")

    private val serializationAdapter: JsonAdapter<List<Serialization>?> =
            moshi.adapter<List<Serialization>?>(Types.newParameterizedType(List::class.java,
            Serialization::class.java), emptySet(), "serialization")

    /**
     * Returns fixed text naming MangaDetails. The number passed to buildString is only the
     * starting capacity.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter")
        append('(')
        append("MangaDetails")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): MangaDetails {
        // Each local starts as null, so after the loop null means the key was absent or held JSON
        // null. For id it can only mean absent, because a null id fails while it is read.
        var id: Int? = null
        var title: String? = null
        var mainPicture: MainPicture? = null
        var alternativeTitles: AlternativeTitles? = null
        var startDate: String? = null
        var endDate: String? = null
        var synopsis: String? = null
        var mean: Float? = null
        var rank: Int? = null
        var popularity: Int? = null
        var numListUsers: Int? = null
        var numScoringUsers: Int? = null
        var nsfw: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var mediaType: String? = null
        var status: String? = null
        var genres: List<Genre>? = null
        var myMangaStatus: MyMangaStatus? = null
        var numVolumes: Int? = null
        var numChapters: Int? = null
        var authors: List<Author>? = null
        var pictures: List<MainPicture>? = null
        var background: String? = null
        var relatedAnime: List<Related>? = null
        var relatedManga: List<Related>? = null
        var recommendations: List<Recommendations>? = null
        var serialization: List<Serialization>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id is the only case that rejects null. For any other key, a JSON null is stored
                // as null and can overwrite an earlier value if the key is repeated.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> mainPicture = mainPictureAdapter.fromJson(reader)
                3 -> alternativeTitles = alternativeTitlesAdapter.fromJson(reader)
                4 -> startDate = stringAdapter.fromJson(reader)
                5 -> endDate = stringAdapter.fromJson(reader)
                6 -> synopsis = stringAdapter.fromJson(reader)
                7 -> mean = floatAdapter.fromJson(reader)
                8 -> rank = nullableIntAdapter.fromJson(reader)
                9 -> popularity = nullableIntAdapter.fromJson(reader)
                10 -> numListUsers = nullableIntAdapter.fromJson(reader)
                11 -> numScoringUsers = nullableIntAdapter.fromJson(reader)
                12 -> nsfw = stringAdapter.fromJson(reader)
                13 -> createdAt = stringAdapter.fromJson(reader)
                14 -> updatedAt = stringAdapter.fromJson(reader)
                15 -> mediaType = stringAdapter.fromJson(reader)
                16 -> status = stringAdapter.fromJson(reader)
                17 -> genres = genresAdapter.fromJson(reader)
                18 -> myMangaStatus = myMangaStatusAdapter.fromJson(reader)
                19 -> numVolumes = nullableIntAdapter.fromJson(reader)
                20 -> numChapters = nullableIntAdapter.fromJson(reader)
                21 -> authors = authorsAdapter.fromJson(reader)
                22 -> pictures = picturesAdapter.fromJson(reader)
                23 -> background = stringAdapter.fromJson(reader)
                24 -> relatedAnime = relatedAdapter.fromJson(reader)
                25 -> relatedManga = relatedAdapter.fromJson(reader)
                26 -> recommendations = recommendationsAdapter.fromJson(reader)
                27 -> serialization = serializationAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options have both name and value consumed, so the loop stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be fully consumed before the result is built, so the caller's reader
        // continues right after it.
        reader.endObject()
        // Only id is checked here. An object holding just title fails with a missing-property
        // error, while one holding just id 5 yields a MangaDetails whose other properties are all
        // null.
        return MangaDetails(
            id = id ?: throw missingProperty("id", "id", reader),
            title = title,
            main_picture = mainPicture,
            alternative_titles = alternativeTitles,
            start_date = startDate,
            end_date = endDate,
            synopsis = synopsis,
            mean = mean,
            rank = rank,
            popularity = popularity,
            num_list_users = numListUsers,
            num_scoring_users = numScoringUsers,
            nsfw = nsfw,
            created_at = createdAt,
            updated_at = updatedAt,
            media_type = mediaType,
            status = status,
            genres = genres,
            my_list_status = myMangaStatus,
            num_volumes = numVolumes,
            num_chapters = numChapters,
            authors = authors,
            pictures = pictures,
            background = background,
            related_anime = relatedAnime,
            related_manga = relatedManga,
            recommendations = recommendations,
            serialization = serialization
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MangaDetails?) {
        if (value_ == null) {
            // A null MangaDetails is refused outright. Writing null requires wrapping this adapter
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its property is null. Whether that name and null actually
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        // id is non-null, so the primitive int adapter always receives a number here.
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("main_picture")
        mainPictureAdapter.toJson(writer, value_.main_picture)
        writer.name("alternative_titles")
        alternativeTitlesAdapter.toJson(writer, value_.alternative_titles)
        writer.name("start_date")
        stringAdapter.toJson(writer, value_.start_date)
        writer.name("end_date")
        stringAdapter.toJson(writer, value_.end_date)
        writer.name("synopsis")
        stringAdapter.toJson(writer, value_.synopsis)
        writer.name("mean")
        floatAdapter.toJson(writer, value_.mean)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value_.rank)
        writer.name("popularity")
        nullableIntAdapter.toJson(writer, value_.popularity)
        writer.name("num_list_users")
        nullableIntAdapter.toJson(writer, value_.num_list_users)
        writer.name("num_scoring_users")
        nullableIntAdapter.toJson(writer, value_.num_scoring_users)
        writer.name("nsfw")
        stringAdapter.toJson(writer, value_.nsfw)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.created_at)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updated_at)
        writer.name("media_type")
        stringAdapter.toJson(writer, value_.media_type)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("genres")
        genresAdapter.toJson(writer, value_.genres)
        writer.name("my_list_status")
        myMangaStatusAdapter.toJson(writer, value_.my_list_status)
        writer.name("num_volumes")
        nullableIntAdapter.toJson(writer, value_.num_volumes)
        writer.name("num_chapters")
        nullableIntAdapter.toJson(writer, value_.num_chapters)
        writer.name("authors")
        authorsAdapter.toJson(writer, value_.authors)
        writer.name("pictures")
        picturesAdapter.toJson(writer, value_.pictures)
        writer.name("background")
        stringAdapter.toJson(writer, value_.background)
        writer.name("related_anime")
        // related_anime and related_manga are written through the same shared list adapter.
        relatedAdapter.toJson(writer, value_.related_anime)
        writer.name("related_manga")
        relatedAdapter.toJson(writer, value_.related_manga)
        writer.name("recommendations")
        recommendationsAdapter.toJson(writer, value_.recommendations)
        writer.name("serialization")
        serializationAdapter.toJson(writer, value_.serialization)
        writer.endObject()
    }
}
