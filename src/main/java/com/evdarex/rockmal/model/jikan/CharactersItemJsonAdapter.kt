/*
 * Moshi finds this adapter for CharactersItem by its class name and its Moshi constructor, because
 * that class asks for a generated adapter. It writes the four properties in order and reads them
 * back, using a String adapter shared by three properties and an Int adapter for mal_id. A bit
 * mask of the keys seen decides between the primary constructor and the cached reflective defaults
 * constructor.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CharactersItemJsonAdapter(moshi: Moshi) : JsonAdapter<CharactersItem>() {

    /**
     * The position of a key in this list is both its when branch and its mask bit in fromJson, so
     * the order must stay in step with both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "image_url",
        "name", "mal_id", "url",
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "malId")

    /**
     * Filled the first time the defaults path runs and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<CharactersItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CharactersItem)"
    override fun toJson(writer: JsonWriter, value_: CharactersItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("mal_id")
        intAdapter.toJson(writer, value_.malId)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CharactersItem {
        var imageUrl: String? = null
        var name: String? = null
        var malId: Int? = null
        var url: String? = null
        // Bits 0–3 start set. A cleared bit means the key was read, even if its value was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    imageUrl = this.stringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -2
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -3
                }

                2 -> {
                    malId = this.intAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -5
                }

                3 -> {
                    url = this.stringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()
        // Clearing bits 0–3 of -1 gives -16, which means all four keys were present.
        if (mask0 == -16) {
            return CharactersItem(
                imageUrl, name, malId, url,
            )
        } else {
            val localConstructor: Constructor<CharactersItem> =
                this.constructorRef ?: CharactersItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // Example: if only "name" is present, mask0 ends at -3, so bits 0, 2 and 3 tell the
            // defaults constructor to use null for imageUrl, malId and url.
            return localConstructor.newInstance(
                imageUrl, name, malId, url, mask0, null,
            )
        }
    }
}
