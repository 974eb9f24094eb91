/*
 * Converts MainPicture to and from a JSON object whose keys medium and large are both required
 * strings. fromJson walks the object one key at a time and matches each name against a fixed
 * option list. It decodes each value with one shared String adapter and builds the object once the
 * reader has closed it. toJson writes the same two keys back in a fixed order.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class MainPictureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainPicture>() {
    /**
     * selectName returns a name's position in this list, so medium is case 0 and large is case 1
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("medium", "large")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "medium")

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter")
        append('(')
        append("MainPicture")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): MainPicture {
        var medium: String? = null
        var large: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped with its value. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                // A JSON null here is rejected at once and is not left as null.
                0 -> medium = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("medium", "medium", reader)
                1 -> large = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("large", "large", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and that is reported as a missing
        // property.
        return MainPicture(
            medium = medium ?: throw missingProperty("medium", "medium", reader),
            large = large ?: throw missingProperty("large", "large", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MainPicture?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("medium")
        stringAdapter.toJson(writer, value_.medium)
        writer.name("large")
        stringAdapter.toJson(writer, value_.large)
        writer.endObject()
    }
}
