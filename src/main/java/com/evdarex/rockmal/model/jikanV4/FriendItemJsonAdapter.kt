/*
 * Maps FriendItem to and from a JSON object with keys friends_since, last_online and user.
 * fromJson records in mask0 which keys appeared, then calls the constructor directly when all did,
 * or a cached default-argument constructor otherwise. toJson always writes all three keys in that
 * order.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FriendItemJsonAdapter(
	moshi: Moshi
) : JsonAdapter<FriendItem>() {
	/**
	 * selectName returns an index into this list, so its order must match the when branches in
	 * fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("friends_since", "last_online", "user")

	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "friendsSince")

	private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

	/**
	 * Looked up on first need and reused; volatile so a reference stored by one thread is seen by
	 * others.
	 */
	@Volatile
	private var constructorRef: Constructor<FriendItem>? = null

	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("FriendItem").append(')')
	}

	override fun fromJson(reader: JsonReader): FriendItem {
		var friendsSince: String? = null
		var lastOnline: String? = null
		var user: User? = null
		// Starts with all bits set; each key read clears its bit, and a bit left set makes that
		// parameter take its declared default.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					friendsSince = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x1.inv()
				}
				1 -> {
					lastOnline = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x2.inv()
				}
				2 -> {
					user = userAdapter.fromJson(reader)
					mask0 = mask0 and 0x4.inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffff8 is -1 with bits 0x1, 0x2 and 0x4 cleared, so all keys were seen; with only
		// user present the mask is 0xfffffffb and the other two take their defaults.
		if (mask0 == 0xfffffff8.toInt()) {
			@Suppress("UNCHECKED_CAST")
			return FriendItem(
				friendsSince = friendsSince,
				lastOnline = lastOnline,
				user = user
			)
		} else {
			val localConstructor = constructorRef
				?: FriendItem::class.java.getDeclaredConstructor(
					String::class.java,
					String::class.java,
					User::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER
				).also { constructorRef = it }
			return localConstructor.newInstance(
				friendsSince,
				lastOnline,
				user,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: FriendItem?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("friends_since")
		nullableStringAdapter.toJson(writer, value_.friendsSince)

		writer.name("last_online")
		nullableStringAdapter.toJson(writer, value_.lastOnline)

		writer.name("user")
		userAdapter.toJson(writer, value_.user)

		writer.endObject()
	}
}
