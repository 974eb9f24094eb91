/*
 * Maps GenericItem to and from a JSON object with keys name, mal_id, type and url. Every field is
 * optional, so fromJson only records in mask0 which keys appeared. It then uses the plain
 * constructor if all four did and a cached default-argument constructor otherwise. toJson writes
 * all four keys in a fixed order.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "mal_id", "type", "url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Uses the boxed Integer type, matching the nullable Int? parameter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "malId")

    @Volatile
    private var constructorRef: Constructor<GenericItem>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GenericItem").append(')')
    }

    override fun fromJson(reader: JsonReader): GenericItem {
        var name: String? = null
        var malId: Int? = null
        var type: String? = null
        var url: String? = null
        // Each read clears bit 0x1, 0x2, 0x4 or 0x8 by key position; a key given as JSON null
        // still clears its bit, so the null is passed as read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    malId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four bits were cleared. With only name and url present the mask is
        // 0xfffffff6, leaving malId and type to their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST") return GenericItem(
                name = name,
                malId = malId,
                type = type,
                url = url
            )
        } else {
            // The parameter list uses the boxed Integer for malId, then a primitive int for the
            // mask and the marker; it must match the declared constructor exactly or
            // getDeclaredConstructor throws.
            val localConstructor = constructorRef
                ?: GenericItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                name,
                malId,
                type,
                url,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenericItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
