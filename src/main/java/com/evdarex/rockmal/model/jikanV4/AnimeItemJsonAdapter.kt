/*
 * Converts AnimeItem values to and from JSON with Moshi, using delegate adapters built once from
 * the supplied Moshi instance. fromJson matches each key to an index in the options table and
 * stores the value in a local. For every defaulted property it reads, it also clears a bit in one
 * of two int masks. After the object closes it picks the primary constructor when all those bits
 * are cleared; otherwise it uses the reflective default-args constructor, which is looked up on
 * first need and kept in a volatile field shared across calls. toJson writes every property back
 * under its snake-case key in one fixed order.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 *  AnimeItemJsonAdapter  (Moshi codegen)
 *
 *  • Reads/writes the renamed snake-case keys.
 *  • Makes primitives non-null only for `malId`; every
 *    other scalar is nullable.
 *  • Absent properties fall back to the constructor defaults
 *    through the synthetic default-args constructor.
 */
class AnimeItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnimeItem>() {

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this exact order: inserting or moving a name shifts every later index and its mask bit. The
     * 34 names give indices 0 to 33, and indices 32 and 33 do not fit in one Int mask, so they go
     * to mask1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title_japanese", "favorites", "broadcast", "year", "rating", "scored_by",
        "title_synonyms", "source", "title", "type", "trailer", "duration",
        "score", "themes", "genres", "popularity", "members", "title_english",
        "rank", "season", "airing", "episodes", "aired", "images", "studios",
        "mal_id", "synopsis", "explicit_genres", "licensors", "url",
        "producers", "background", "status", "demographics"
    )

    /* adapters — reuse wherever possible                                    */
    private val strAdapter: JsonAdapter<String?>             = moshi.adapter(String::class.java, emptySet(), "titleJapanese")
    /**
     * Requested with the boxed Integer class so it yields Int?. This one instance is reused for
     * favorites, year, scoredBy, popularity, members, rank and episodes, even though the lookup is
     * labelled with favorites.
     */
    private val intAdapter: JsonAdapter<Int?>                = moshi.adapter(Int::class.javaObjectType,       emptySet(), "favorites")
    private val broadcastAdapter: JsonAdapter<Broadcast?>    = moshi.adapter(Broadcast::class.java,           emptySet(), "broadcast")
    private val listStrAdapter   = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "titleSynonyms")
    private val trailerAdapter: JsonAdapter<Trailer?>        = moshi.adapter(Trailer::class.java,             emptySet(), "trailer")
    /**
     * Boxed Float, so score can be read and written as null.
     */
    private val floatAdapter: JsonAdapter<Float?>            = moshi.adapter(Float::class.javaObjectType,     emptySet(), "score")
    /**
     * One List<GenericItem> adapter serves themes, genres, studios, explicitGenres, licensors,
     * producers and demographics.
     */
    private val genericListAdapter = moshi.adapter<List<GenericItem>?>(Types.newParameterizedType(List::class.java, GenericItem::class.java),
        emptySet(), "themes")
    private val boolAdapter: JsonAdapter<Boolean?>           = moshi.adapter(Boolean::class.javaObjectType,   emptySet(), "airing")
    private val airedAdapter: JsonAdapter<Aired?>            = moshi.adapter(Aired::class.java,               emptySet(), "aired")
    private val imagesAdapter: JsonAdapter<Images?>          = moshi.adapter(Images::class.java,              emptySet(), "images")
    /**
     * Requested with the primitive int class, unlike intAdapter, because malId is the one
     * non-nullable property; fromJson still rejects a null result from it explicitly.
     */
    private val malIdAdapter: JsonAdapter<Int>               = moshi.adapter(Int::class.java,                 emptySet(), "malId")

    /* Cached synthetic constructor taking the default masks */
    @Volatile
    private var constructorRef: Constructor<AnimeItem>? = null

    /* ---------- READER ---------- */

    override fun fromJson(reader: JsonReader): AnimeItem {

        /* scratch */
        var mask0 = -1
        // Both masks start at -1, with every bit set. A set bit tells the default-args constructor
        // to use the declared default for that parameter, and fromJson clears a bit when it reads
        // the key. mask0 covers indices 0 to 31; mask1 covers status in bit 0 and demographics in
        // bit 1.
        var mask1 = -1
        // Locals start null and stay null both when a key is absent and when its JSON value is
        // null; only the masks tell those two cases apart.
        var titleJapanese: String? = null
        var favorites: Int? = null
        var broadcast: Broadcast? = null
        var year: Int? = null
        var rating: String? = null
        var scoredBy: Int? = null
        var titleSynonyms: List<String>? = null
        var source: String? = null
        var title: String? = null
        var type: String? = null
        var trailer: Trailer? = null
        var duration: String? = null
        var score: Float? = null
        var themes: List<GenericItem>? = null
        var genres: List<GenericItem>? = null
        var popularity: Int? = null
        var members: Int? = null
        var titleEnglish: String? = null
        var rank: Int? = null
        var season: String? = null
        var airing: Boolean? = null
        var episodes: Int? = null
        var aired: Aired? = null
        var images: Images? = null
        var studios: List<GenericItem>? = null
        var malId: Int? = null
        var synopsis: String? = null
        var explicitGenres: List<GenericItem>? = null
        var licensors: List<GenericItem>? = null
        var url: String? = null
        var producers: List<GenericItem>? = null
        var background: String? = null
        var status: String? = null
        var demographics: List<GenericItem>? = null

        // beginObject throws if the next token is not a JSON object, so a bare null or an array is
        // rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read again and its later value replaces the earlier
            // one; its mask bit is already cleared, so nothing else changes.
            when (reader.selectName(options)) {
                // Clearing bit 0 turns mask0 from -1 into 0xFFFFFFFE. The bit is cleared even when
                // the value read is JSON null, so an explicit null replaces the constructor
                // default rather than falling back to it.
                0  -> { titleJapanese = strAdapter.fromJson(reader); mask0 = mask0 and (1 shl 0).inv() }
                1  -> { favorites     = intAdapter.fromJson(reader); mask0 = mask0 and (1 shl 1).inv() }
                2  -> { broadcast     = broadcastAdapter.fromJson(reader); mask0 = mask0 and (1 shl 2).inv() }
                3  -> { year          = intAdapter.fromJson(reader); mask0 = mask0 and (1 shl 3).inv() }
                4  -> { rating        = strAdapter.fromJson(reader); mask0 = mask0 and (1 shl 4).inv() }
                5  -> { scoredBy      = intAdapter.fromJson(reader); mask0 = mask0 and (1 shl 5).inv() }
                6  -> { titleSynonyms = listStrAdapter.fromJson(reader); mask0 = mask0 and (1 shl 6).inv() }
                7  -> { source        = strAdapter.fromJson(reader); mask0 = mask0 and (1 shl 7).inv() }
                8  -> { title         = strAdapter.fromJson(reader); mask0 = mask0 and (1 shl 8).inv() }
                9  -> { type          = strAdapter.fromJson(reader); mask0 = mask0 and (1 shl 9).inv() }
                10 -> { trailer       = trailerAdapter.fromJson(reader); mask0 = mask0 and (1 shl 10).inv() }
                11 -> { duration      = strAdapter.fromJson(reader); mask0 = mask0 and (1 shl 11).inv() }
                12 -> { score         = floatAdapter.fromJson(reader); mask0 = mask0 and (1 shl 12).inv() }
                13 -> { themes        = genericListAdapter.fromJson(reader); mask0 = mask0 and (1 shl 13).inv() }
                14 -> { genres        = genericListAdapter.fromJson(reader); mask0 = mask0 and (1 shl 14).inv() }
                15 -> { popularity    = intAdapter.fromJson(reader); mask0 = mask0 and (1 shl 15).inv() }
                16 -> { members       = intAdapter.fromJson(reader); mask0 = mask0 and (1 shl 16).inv() }
                17 -> { titleEnglish  = strAdapter.fromJson(reader); mask0 = mask0 and (1 shl 17).inv() }
                18 -> { rank          = intAdapter.fromJson(reader); mask0 = mask0 and (1 shl 18).inv() }
                19 -> { season        = strAdapter.fromJson(reader); mask0 = mask0 and (1 shl 19).inv() }
                20 -> { airing        = boolAdapter.fromJson(reader); mask0 = mask0 and (1 shl 20).inv() }
                21 -> { episodes      = intAdapter.fromJson(reader); mask0 = mask0 and (1 shl 21).inv() }
                22 -> { aired         = airedAdapter.fromJson(reader); mask0 = mask0 and (1 shl 22).inv() }
                23 -> { images        = imagesAdapter.fromJson(reader); mask0 = mask0 and (1 shl 23).inv() }
                24 -> { studios       = genericListAdapter.fromJson(reader); mask0 = mask0 and (1 shl 24).inv() }
                // This is the only branch that leaves the masks alone, so bit 25 of mask0 is never
                // cleared. A null result from the malId adapter is rejected at once with
                // unexpectedNull.
                25 -> malId           = malIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("malId", "mal_id", reader)
                26 -> { synopsis      = strAdapter.fromJson(reader); mask0 = mask0 and (1 shl 26).inv() }
                27 -> { explicitGenres= genericListAdapter.fromJson(reader); mask0 = mask0 and (1 shl 27).inv() }
                28 -> { licensors     = genericListAdapter.fromJson(reader); mask0 = mask0 and (1 shl 28).inv() }
                29 -> { url           = strAdapter.fromJson(reader); mask0 = mask0 and (1 shl 29).inv() }
                30 -> { producers     = genericListAdapter.fromJson(reader); mask0 = mask0 and (1 shl 30).inv() }
                // Bit 31 is the sign bit: (1 shl 31).inv() is 0x7FFFFFFF, so reading background
                // clears it and can make mask0 non-negative.
                31 -> { background    = strAdapter.fromJson(reader); mask0 = mask0 and (1 shl 31).inv() }
                // Index 32 no longer fits in mask0, so status and demographics use bits 0 and 1 of
                // mask1.
                32 -> { status        = strAdapter.fromJson(reader); mask1 = mask1 and (1 shl 0).inv() }
                33 -> { demographics  = genericListAdapter.fromJson(reader); mask1 = mask1 and (1 shl 1).inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        /* Every defaulted property was present: call the primary constructor */
        if (mask0 == 0x02000000 && mask1 == 0xfffffffc.toInt()) {
            // The check holds only when all 33 defaulted keys were read. In that case mask0 keeps
            // just bit 25, the untouched malId bit, which is 0x02000000, and mask1 has only bits 0
            // and 1 cleared, which is 0xFFFFFFFC. If one key is absent, say title, bit 8 stays
            // set, mask0 becomes 0x02000100 and control moves to the reflective path. malId can
            // still be absent here, which ends in missingProperty.
            return AnimeItem(
                titleJapanese  = titleJapanese,
                favorites      = favorites,
                broadcast      = broadcast,
                year           = year,
                rating         = rating,
                scoredBy       = scoredBy,
                titleSynonyms  = titleSynonyms,
                source         = source,
                title          = title,
                type           = type,
                trailer        = trailer,
                duration       = duration,
                score          = score,
                themes         = themes,
                genres         = genres,
                popularity     = popularity,
                members        = members,
                titleEnglish   = titleEnglish,
                rank           = rank,
                season         = season,
                airing         = airing,
                episodes       = episodes,
                aired          = aired,
                images         = images,
                studios        = studios,
                malId          = malId
                    ?: throw Util.missingProperty("malId", "mal_id", reader),
                synopsis       = synopsis,
                explicitGenres = explicitGenres,
                licensors      = licensors,
                url            = url,
                producers      = producers,
                background     = background,
                status         = status,
                demographics   = demographics
            )
        }

        // The parameter list is the 34 property types in fromJson's argument order, then two
        // primitive ints for the masks, then the marker class. It must match the argument order
        // passed to newInstance below, and getDeclaredConstructor throws NoSuchMethodException if
        // no such constructor exists. The result is cached in constructorRef, so the lookup
        // normally runs once per adapter; concurrent first calls may each look it up and store it,
        // which only repeats work.
        val localConstructor: Constructor<AnimeItem> = this.constructorRef
            ?: AnimeItem::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Broadcast::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Trailer::class.java,
                String::class.java,
                Float::class.javaObjectType,
                List::class.java,
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Aired::class.java,
                Images::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Arguments follow the same order as the lookup above. For a JSON object holding only
        // mal_id and title, mask0 is -1 with bit 8 cleared, which is 0xFFFFFEFF, and mask1 stays
        // -1. The constructor therefore keeps the title that was read and supplies defaults for
        // every other defaulted property. The final null fills the marker parameter.
        return localConstructor.newInstance(
            titleJapanese,
            favorites,
            broadcast,
            year,
            rating,
            scoredBy,
            titleSynonyms,
            source,
            title,
            type,
            trailer,
            duration,
            score,
            themes,
            genres,
            popularity,
            members,
            titleEnglish,
            rank,
            season,
            airing,
            episodes,
            aired,
            images,
            studios,
            malId ?: throw Util.missingProperty("malId", "mal_id", reader),
            synopsis,
            explicitGenres,
            licensors,
            url,
            producers,
            background,
            status,
            demographics,
            mask0,
            mask1,
            null
        )
    }

    /* ---------- WRITER ---------- */

    override fun toJson(writer: JsonWriter, value: AnimeItem?) {
        // Writing a null AnimeItem is refused here; callers that need null output must wrap this
        // adapter with nullSafe(), as the message says.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        // Every key is written in this fixed order, including keys whose value is null. The
        // nullable delegates pass such values to the writer as nulls, so whether a null key
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("title_japanese"); strAdapter.toJson(writer, value.titleJapanese)
        writer.name("favorites"); intAdapter.toJson(writer, value.favorites)
        writer.name("broadcast"); broadcastAdapter.toJson(writer, value.broadcast)
        writer.name("year"); intAdapter.toJson(writer, value.year)
        writer.name("rating"); strAdapter.toJson(writer, value.rating)
        writer.name("scored_by"); intAdapter.toJson(writer, value.scoredBy)
        writer.name("title_synonyms"); listStrAdapter.toJson(writer, value.titleSynonyms)
        writer.name("source"); strAdapter.toJson(writer, value.source)
        writer.name("title"); strAdapter.toJson(writer, value.title)
        writer.name("type"); strAdapter.toJson(writer, value.type)
        writer.name("trailer"); trailerAdapter.toJson(writer, value.trailer)
        writer.name("duration"); strAdapter.toJson(writer, value.duration)
        writer.name("score"); floatAdapter.toJson(writer, value.score)
        writer.name("themes"); genericListAdapter.toJson(writer, value.themes)
        writer.name("genres"); genericListAdapter.toJson(writer, value.genres)
        writer.name("popularity"); intAdapter.toJson(writer, value.popularity)
        writer.name("members"); intAdapter.toJson(writer, value.members)
        writer.name("title_english"); strAdapter.toJson(writer, value.titleEnglish)
        writer.name("rank"); intAdapter.toJson(writer, value.rank)
        writer.name("season"); strAdapter.toJson(writer, value.season)
        writer.name("airing"); boolAdapter.toJson(writer, value.airing)
        writer.name("episodes"); intAdapter.toJson(writer, value.episodes)
        writer.name("aired"); airedAdapter.toJson(writer, value.aired)
        writer.name("images"); imagesAdapter.toJson(writer, value.images)
        writer.name("studios"); genericListAdapter.toJson(writer, value.studios)
        writer.name("mal_id"); malIdAdapter.toJson(writer, value.malId)
        writer.name("synopsis"); strAdapter.toJson(writer, value.synopsis)
        writer.name("explicit_genres"); genericListAdapter.toJson(writer, value.explicitGenres)
        writer.name("licensors"); genericListAdapter.toJson(writer, value.licensors)
        writer.name("url"); strAdapter.toJson(writer, value.url)
        writer.name("producers"); genericListAdapter.toJson(writer, value.producers)
        writer.name("background"); strAdapter.toJson(writer, value.background)
        writer.name("status"); strAdapter.toJson(writer, value.status)
        writer.name("demographics"); genericListAdapter.toJson(writer, value.demographics)

        writer.endObject()
    }

    /**
     * Identifies this adapter and its target type when it is printed.
     */
    override fun toString() = "GeneratedJsonAdapter(AnimeItem)"
}
