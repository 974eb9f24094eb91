/*
 * Lets Room store Jikan model objects and lists as JSON text, with one Moshi adapter per type
 * built once in the constructor. Each pair of converters uses the same adapter both ways: writing
 * serialises with toJson and reading parses with fromJson.
 */
package converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.evdarex.rockmal.model.jikanV4.Aired
import com.evdarex.rockmal.model.jikanV4.Broadcast
import com.evdarex.rockmal.model.jikanV4.GenericFavouriteItem
import com.evdarex.rockmal.model.jikanV4.GenericItem
import com.evdarex.rockmal.model.jikanV4.Images
import com.evdarex.rockmal.model.jikanV4.Trailer
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Type converters of the Jikan tables. Object and list columns hold the JSON of the model's Moshi
 * adapter; a null value is written as the text "null" and a NULL column reads back as null.
 */
@ProvidedTypeConverter
class JikanConverters(moshi: Moshi) {
    private val broadcast = moshi.adapter(Broadcast::class.java)
    private val trailer = moshi.adapter(Trailer::class.java)
    private val aired = moshi.adapter(Aired::class.java)
    private val images = moshi.adapter(Images::class.java)
    /**
     * Lists need a parameterized type so Moshi knows their element type, and listType builds
     * List<element> for each of the three list adapters.
     */
    private val strings = moshi.adapter<List<String>>(listType(String::class.java))
    private val genericItems = moshi.adapter<List<GenericItem>>(listType(GenericItem::class.java))
    private val favouriteItems = moshi.adapter<List<GenericFavouriteItem>>(listType(GenericFavouriteItem::class.java))

    /**
     * Room chooses a converter by its parameter and return types, so every pair here must use
     * distinct types, whatever the methods are called.
     */
    @TypeConverter
    fun fromBroadcast(value: Broadcast?): String = broadcast.toJson(value)

    @TypeConverter
    fun toBroadcast(json: String?): Broadcast? = json?.let { broadcast.fromJson(it) }

    @TypeConverter
    fun fromTrailer(value: Trailer?): String = trailer.toJson(value)

    @TypeConverter
    fun toTrailer(json: String?): Trailer? = json?.let { trailer.fromJson(it) }

    @TypeConverter
    fun fromAired(value: Aired?): String = aired.toJson(value)

    @TypeConverter
    fun toAired(json: String?): Aired? = json?.let { aired.fromJson(it) }

    @TypeConverter
    fun fromImages(value: Images?): String = images.toJson(value)

    @TypeConverter
    fun toImages(json: String?): Images? = json?.let { images.fromJson(it) }

    @TypeConverter
    fun fromStringList(value: List<String>?): String = strings.toJson(value)

    @TypeConverter
    fun toStringList(json: String?): List<String>? = json?.let { strings.fromJson(it) }

    @TypeConverter
    fun listToJson(value: List<GenericItem>?): String = genericItems.toJson(value)

    @TypeConverter
    fun toGenericItemList(json: String?): List<GenericItem>? = json?.let { genericItems.fromJson(it) }

    /**
     * These two serve only the favourite list; Room matches them by the List<GenericFavouriteItem>
     * types and not by their generic names.
     */
    @TypeConverter
    fun toJson(value: List<GenericFavouriteItem>?): String = favouriteItems.toJson(value)

    @TypeConverter
    fun fromJson(json: String?): List<GenericFavouriteItem>? = json?.let { favouriteItems.fromJson(it) }

    /**
     * For example, listType(String::class.java) gives List<String>, the type Moshi uses to look up
     * the string-list adapter.
     */
    private fun listType(element: Class<*>) = Types.newParameterizedType(List::class.java, element)
}
