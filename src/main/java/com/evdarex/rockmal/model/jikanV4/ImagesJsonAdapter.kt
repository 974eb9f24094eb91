/*
 * Converts Images to and from a JSON object with "jpg" and "webp" keys, sending both values
 * through one shared Image adapter. Reading records which keys appeared in a bitmask, then uses
 * either the primary constructor or a defaults constructor found by reflection. Writing always
 * emits both keys.
 */
package com.evdarex.rockmal.model.jikanV4

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Images>() {
    /**
     * selectName returns 0 for "jpg" and 1 for "webp", which matches the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jpg", "webp")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "jpg")

    @Volatile
    private var constructorRef: Constructor<Images>? = null

    override fun fromJson(reader: JsonReader): Images {
        reader.beginObject()
        // Each property read clears its bit; properties left set take their default value
        var i = -1
        var jpg: Image? = null
        var webp: Image? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    jpg = imageAdapter.fromJson(reader)
                    i = i and 0xfffffffe.toInt()
                }
                1 -> {
                    webp = imageAdapter.fromJson(reader)
                    i = i and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"jpg":{...}} on its own leaves i at 0xfffffffe, so the mask path runs and webp
        // takes its declared default. An explicit JSON null still clears its bit, so that property
        // gets null rather than its default.
        return if (i == 0xfffffffc.toInt()) {
            Images(jpg, webp)
        } else {
            val localConstructor: Constructor<Images> = this.constructorRef ?: Images::class.java.getDeclaredConstructor(Image::class.java, Image::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
            localConstructor.newInstance(jpg, webp, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Images?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jpg")
        imageAdapter.toJson(writer, value.jpg)
        writer.name("webp")
        imageAdapter.toJson(writer, value.webp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Images)"
}
