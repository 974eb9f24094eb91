/*
 * Converts JSON objects to and from GenresItem with Moshi's streaming reader and writer. fromJson
 * walks the object's keys and routes each known name, by its index in options, to a shared
 * nullable adapter. It records in a bitmask which of the four properties appeared. When all four
 * appeared it calls the primary constructor; otherwise it calls the Kotlin default-arguments
 * constructor through reflection, caching that lookup in constructorRef. toJson writes the four
 * keys in a fixed order.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GenresItemJsonAdapter(moshi: Moshi) : JsonAdapter<GenresItem>() {
    /**
     * The when branches in fromJson depend on these positions: 0 name, 1 mal_id, 2 type, 3 url.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "mal_id", "type", "url")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * The boxed Integer class lets a JSON null come back as null instead of failing as a primitive
     * int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "malId")

    /**
     * Concurrent readers may each do the reflective lookup, but each finds the same constructor,
     * so whichever write lands last is equivalent.
     */
    @Volatile
    private var constructorRef: Constructor<GenresItem>? = null
    override fun fromJson(reader: JsonReader): GenresItem {
        // Each cleared bit marks a property that was present in the JSON
        var mask: Int = -1
        var name: String? = null
        var malId: Int? = null
        var type: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    malId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all four keys seen, -1 with the bits 1, 2, 4 and 8 cleared is -16; an explicit JSON
        // null still counts as seen.
        if (mask == -16) {
            return GenresItem(name = name, malId = malId, type = type, url = url)
        } else {
            var localConstructor: Constructor<GenresItem>? = constructorRef
            if (localConstructor == null) {
                val itemClass: Class<GenresItem> = GenresItem::class.java
                // The looked-up constructor takes the four properties, then an Int mask whose set
                // bits select default values, then a marker parameter.
                localConstructor = itemClass.getDeclaredConstructor(
                    String::class.java,
                    Integer::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Example: if only name and url are present, mask is -10, so the bits for 2 and 4 stay
            // set and malId and type take their null defaults.
            return localConstructor!!.newInstance(name, malId, type, url, mask, null)
        }


    }

    override fun toJson(writer: JsonWriter, value_: GenresItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.name("mal_id")
            nullableIntAdapter.toJson(writer, value_.malId)
            writer.name("type")
            nullableStringAdapter.toJson(writer, value_.type)
            writer.name("url")
            nullableStringAdapter.toJson(writer, value_.url)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GenresItem)"
    }
}
