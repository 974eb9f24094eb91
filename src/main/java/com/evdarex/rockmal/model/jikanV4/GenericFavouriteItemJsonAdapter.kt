/*
 * Maps GenericFavouriteItem to and from JSON. fromJson treats mal_id, url and images as required:
 * a JSON null for one fails at once, and a key that never appeared fails once the object is
 * closed. The three optional strings are tracked in mask0 to choose between the plain constructor
 * and a cached default-argument constructor. toJson writes all six keys in a fixed order.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericFavouriteItemJsonAdapter(
	moshi: Moshi
) : JsonAdapter<GenericFavouriteItem>() {
	/**
	 * Index order must match the when branches in fromJson and the bit positions used for mask0.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of("mal_id", "url", "images", "name", "title", "type")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

	private val imagesAdapter: JsonAdapter<Images> = moshi.adapter(Images::class.java, emptySet(), "images")

	/**
	 * Shared by name, title and type.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "name")

	@Volatile
	private var constructorRef: Constructor<GenericFavouriteItem>? = null

	override fun toString(): String = buildString(41) {
		append("GeneratedJsonAdapter(").append("GenericFavouriteItem").append(')')
	}

	override fun fromJson(reader: JsonReader): GenericFavouriteItem {
		var id: Int? = null
		var url: String? = null
		var images: Images? = null
		var name: String? = null
		var title: String? = null
		var type: String? = null
		// Only bits 0x8, 0x10 and 0x20 (parameters 3 to 5) are ever cleared; bits 0 to 2 stay set,
		// which the default-argument constructor ignores since those parameters have no default.
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for a required value throws at once, naming both the property and
				// the JSON key.
				0 -> id = intAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("id", "mal_id", reader)
				1 -> url = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("url", "url", reader)
				2 ->
					images = imagesAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("images", "images", reader)
				3 -> {
					name = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x8.inv()
				}
				4 -> {
					title = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x10.inv()
				}
				5 -> {
					type = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x20.inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// 0xffffffc7 is -1 with 0x38 cleared, meaning all three optional keys were seen. If only
		// name appeared the mask is 0xfffffff7, so title and type take their null defaults through
		// the reflective path.
		if (mask0 == 0xffffffc7.toInt()) {
			return GenericFavouriteItem(
				id = id ?: throw Util.missingProperty("id", "mal_id", reader),
				url = url ?: throw Util.missingProperty("url", "url", reader),
				images = images ?: throw Util.missingProperty("images", "images", reader),
				name = name,
				title = title,
				type = type
			)
		} else {
			val localConstructor = constructorRef ?: GenericFavouriteItem::class.java.getDeclaredConstructor(
				Int::class.java,
				String::class.java,
				Images::class.java,
				String::class.java,
				String::class.java,
				String::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { constructorRef = it }
			// Required values are checked here too, so a missing mal_id throws before any
			// constructor runs.
			return localConstructor.newInstance(
				id
					?: throw Util.missingProperty("id", "mal_id", reader),
				url ?: throw Util.missingProperty("url", "url", reader),
				images ?: throw Util.missingProperty("images", "images", reader),
				name,
				title,
				type,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: GenericFavouriteItem?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("mal_id")
		intAdapter.toJson(writer, value_.id)

		writer.name("url")
		stringAdapter.toJson(writer, value_.url)

		writer.name("images")
		imagesAdapter.toJson(writer, value_.images)

		writer.name("name")
		nullableStringAdapter.toJson(writer, value_.name)

		writer.name("title")
		nullableStringAdapter.toJson(writer, value_.title)

		writer.name("type")
		nullableStringAdapter.toJson(writer, value_.type)

		writer.endObject()
	}
}
