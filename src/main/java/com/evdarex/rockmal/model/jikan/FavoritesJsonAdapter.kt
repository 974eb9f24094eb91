/*
 * Maps Favorites to a JSON object of four arrays. At construction it asks Moshi for one
 * parameterized List adapter per element type, so each element goes through its own type's
 * adapter. Moshi finds this class for Favorites by its name, because Favorites requests a
 * generated adapter. fromJson records in a bit mask which keys appeared, then chooses between the
 * primary constructor and the cached defaults constructor.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FavoritesJsonAdapter(moshi: Moshi) : JsonAdapter<Favorites>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "characters",
        "manga", "people", "anime",
    )

    /**
     * Types.newParameterizedType builds the List of CharactersItem type at runtime, because a
     * generic type cannot be written as a class literal; the other three lists are built the same
     * way.
     */
    private val listOfCharactersItemAdapter: JsonAdapter<List<CharactersItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CharactersItem::class.java,
            ),
            emptySet(),
            "characters",
        )
    private val listOfMangaItemAdapter: JsonAdapter<List<MangaItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MangaItem::class.java,
            ),
            emptySet(),
            "manga",
        )
    private val listOfPeopleItemAdapter: JsonAdapter<List<PeopleItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PeopleItem::class.java), emptySet(), "people")
    private val listOfUserAnimeItemAdapter: JsonAdapter<List<UserAnimeItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UserAnimeItem::class.java,
            ),
            emptySet(),
            "anime",
        )

    @Volatile
    private var constructorRef: Constructor<Favorites>? = null

    override fun toString(): String = """GeneratedJsonAdapter(Favorites)"""
    /**
     * A null Favorites throws a NullPointerException; wrapping the adapter with nullSafe() is how
     * a null top-level value gets written.
     */
    override fun toJson(writer: JsonWriter, value_: Favorites?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("characters")
        listOfCharactersItemAdapter.toJson(writer, value_.characters)
        writer.name("manga")
        listOfMangaItemAdapter.toJson(writer, value_.manga)
        writer.name("people")
        listOfPeopleItemAdapter.toJson(writer, value_.people)
        writer.name("anime")
        listOfUserAnimeItemAdapter.toJson(writer, value_.anime)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Favorites {
        var characters: List<CharactersItem>? = null
        var manga: List<MangaItem>? = null
        var people: List<PeopleItem>? = null
        var anime: List<UserAnimeItem>? = null
        // Each of bits 0–3 stays set until its key is read. A key holding JSON null still clears
        // its bit, which gives a null list rather than the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    characters = this.listOfCharactersItemAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -2
                }

                1 -> {
                    manga = this.listOfMangaItemAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -3
                }

                2 -> {
                    people = this.listOfPeopleItemAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -5
                }

                3 -> {
                    anime = listOfUserAnimeItemAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0–3 cleared, meaning all four keys were present.
        if (mask0 == -16) {
            return Favorites(characters, manga, people, anime)
        } else {
            // MutableList::class.java and List::class.java both name java.util.List, so these
            // types match the erased list parameters of the synthetic constructor. That
            // constructor ends with the int mask and a DefaultConstructorMarker.
            val localConstructor: Constructor<Favorites> = this.constructorRef ?: Favorites::class.java.getDeclaredConstructor(
                MutableList::class.java,
                MutableList::class.java,
                MutableList::class.java,
                MutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                this.constructorRef = it
            }
            // Example: JSON with only "anime" gives -1 and -9, which is -9, so characters, manga
            // and people fall back to their null defaults; the final null fills the marker.
            return localConstructor.newInstance(characters, manga, people, anime, mask0, null)
        }
    }
}
