/*
 * Maps Image to and from a JSON object with keys image_url, small_image_url and large_image_url,
 * all read and written through one nullable String adapter. fromJson tracks present keys in mask0
 * and picks the plain constructor or a cached default-argument constructor. toJson writes the
 * three keys in order.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Image>() {
	/**
	 * This order gives the indices matched in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("image_url", "small_image_url", "large_image_url")

	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "imageUrl")

	@Volatile
	private var constructorRef: Constructor<Image>? = null

	override fun toString(): String = buildString(34) {
		append("GeneratedJsonAdapter(").append("Image").append(')')
	}

	override fun fromJson(reader: JsonReader): Image {
		var imageUrl: String? = null
		var smallImageUrl: String? = null
		var largeImageUrl: String? = null
		// Bits 0x1, 0x2 and 0x4 follow the parameter order of Image.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					imageUrl = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x1.inv()
				}
				1 -> {
					smallImageUrl = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x2.inv()
				}
				2 -> {
					largeImageUrl = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x4.inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffff8 means all three keys appeared; if only image_url did, the mask is 0xfffffffe
		// and both the small and large URLs default to null.
		if (mask0 == 0xfffffff8.toInt()) {
			@Suppress("UNCHECKED_CAST")
			return Image(
				imageUrl = imageUrl,
				smallImageUrl = smallImageUrl,
				largeImageUrl = largeImageUrl
			)
		} else {
			val localConstructor = constructorRef
				?: Image::class.java.getDeclaredConstructor(
					String::class.java,
					String::class.java,
					String::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER
				).also { constructorRef = it }
			return localConstructor.newInstance(
				imageUrl,
				smallImageUrl,
				largeImageUrl,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: Image?) {
		// A null value throws; callers needing null output must wrap the adapter with nullSafe().
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("image_url")
		nullableStringAdapter.toJson(writer, value_.imageUrl)

		writer.name("small_image_url")
		nullableStringAdapter.toJson(writer, value_.smallImageUrl)

		writer.name("large_image_url")
		nullableStringAdapter.toJson(writer, value_.largeImageUrl)

		writer.endObject()
	}
}
