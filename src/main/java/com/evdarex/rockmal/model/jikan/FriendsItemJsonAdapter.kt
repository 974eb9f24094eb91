/*
 * Maps FriendsItem to and from a five-key JSON object, and Moshi picks it up for that class by its
 * generated-adapter name. Because every property is a String?, one String adapter handles every
 * read and write. fromJson tracks the keys it sees in a bit mask. When all five arrive it calls
 * the primary constructor; otherwise it uses the reflective defaults constructor, which is cached
 * in constructorRef after the first lookup.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FriendsItemJsonAdapter(moshi: Moshi) : JsonAdapter<FriendsItem>() {

    /**
     * The position of a key in this list selects both its when branch and its mask bit, so the
     * list and fromJson must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "friends_since",
        "image_url", "last_online", "url", "username",
    )

    /**
     * The "friendsSince" name only labels the adapter, which is reused for all five keys.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "friendsSince")

    @Volatile
    private var constructorRef: Constructor<FriendsItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FriendsItem)"
    /**
     * A null FriendsItem throws rather than writing null; use nullSafe() when nulls must be
     * written.
     */
    override fun toJson(writer: JsonWriter, value_: FriendsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("friends_since")
        stringAdapter.toJson(writer, value_.friendsSince)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("last_online")
        stringAdapter.toJson(writer, value_.lastOnline)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FriendsItem {
        var friendsSince: String? = null
        var imageUrl: String? = null
        var lastOnline: String? = null
        var url: String? = null
        var username: String? = null
        // Bits 0–4 begin set, and each is cleared when its key is read, whether or not the value
        // was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // An unknown key is skipped together with its whole value, including nested
                    // objects and arrays.
                    reader.skipValue()
                }

                0 -> {
                    friendsSince = this.stringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -2
                }

                1 -> {
                    imageUrl = this.stringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -3
                }

                2 -> {
                    lastOnline = this.stringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -5
                }

                3 -> {
                    url = this.stringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -9
                }

                4 -> {
                    username = this.stringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 4).inv()
                    @Suppress("UNUSED_VALUE") mask0 = mask0 and -17
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0–4 cleared, meaning every key was present.
        if (mask0 == -32) {
            return FriendsItem(
                friendsSince, imageUrl, lastOnline, url, username,
            )
        } else {
            // The parameter list is five Strings, then the int mask and a
            // DefaultConstructorMarker, matching Kotlin's synthetic defaults constructor.
            val localConstructor: Constructor<FriendsItem> =
                this.constructorRef ?: FriendsItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // Example: JSON with only username and url gives -1 and -9 and -17, which is -25. Bits
            // 0–2 stay set, so friendsSince, imageUrl and lastOnline take their null defaults.
            return localConstructor.newInstance(
                friendsSince, imageUrl, lastOnline, url, username, mask0, null,
            )
        }
    }
}
