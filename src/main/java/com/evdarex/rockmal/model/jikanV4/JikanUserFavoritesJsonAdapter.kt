/*
 * Converts JikanUserFavorites to and from a JSON object with four list-valued keys, all handled by
 * one List<GenericFavouriteItem> adapter. The constructor declares no defaults, so fromJson needs
 * no bitmask or reflection. Any key that is absent stays null, and all four locals go straight to
 * the primary constructor.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class JikanUserFavoritesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JikanUserFavorites>() {
    /**
     * The index of each name here is the case number used in fromJson, so any reordering must be
     * matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("anime", "manga", "characters", "people")

    private val listAdapter: JsonAdapter<List<GenericFavouriteItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericFavouriteItem::class.java), emptySet(), "anime")

    override fun fromJson(reader: JsonReader): JikanUserFavorites {
        reader.beginObject()
        var favoriteAnime: List<GenericFavouriteItem>? = null
        var favoriteManga: List<GenericFavouriteItem>? = null
        var favoriteCharacters: List<GenericFavouriteItem>? = null
        var favoritePeople: List<GenericFavouriteItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, only the last list read is kept.
                0 -> favoriteAnime = listAdapter.fromJson(reader)
                1 -> favoriteManga = listAdapter.fromJson(reader)
                2 -> favoriteCharacters = listAdapter.fromJson(reader)
                3 -> favoritePeople = listAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return JikanUserFavorites(favoriteAnime, favoriteManga, favoriteCharacters, favoritePeople)
    }

    override fun toJson(writer: JsonWriter, value: JikanUserFavorites?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are always written, in this fixed order, whatever their values.
        writer.name("anime")
        listAdapter.toJson(writer, value.anime)
        writer.name("manga")
        listAdapter.toJson(writer, value.manga)
        writer.name("characters")
        listAdapter.toJson(writer, value.characters)
        writer.name("people")
        listAdapter.toJson(writer, value.people)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JikanUserFavorites)"
}
