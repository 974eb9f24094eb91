/*
 * Converts JSON objects carrying a "friends" array to UserFriendResponse and back. fromJson reads
 * the object and skips unknown names. A bitmask records whether "friends" appeared. If it did, the
 * primary constructor is called; if not, Kotlin's synthetic defaults constructor is found by
 * reflection so the class's own default applies. That constructor is cached in a volatile field
 * shared by all calls.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserFriendResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserFriendResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("friends")

  private val nullableListOfFriendsItemAdapter:
      JsonAdapter<List<FriendsItem>?> = moshi.adapter<List<FriendsItem>?>(Types.newParameterizedType(List::class.java,
      FriendsItem::class.java), emptySet(), "friends")

  @Volatile
  private var constructorRef: Constructor<UserFriendResponse>? = null

  override fun fromJson(reader: JsonReader): UserFriendResponse {
    var result: UserFriendResponse? = null
    // -1 sets every bit, and a set bit means the matching parameter was not read and should take
    // its default.
    var mask0 = -1
    var friends_: List<FriendsItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // friends_
          friends_ = nullableListOfFriendsItemAdapter.fromJson(reader)
          // Bit 0 is cleared even when the JSON value is null, so an explicit null replaces the
          // default. For example, -1 and 0xfffffffe gives 0xfffffffe, which selects the direct
          // constructor below.
          mask0 = mask0 and 0x00000001.inv()
        }
      }
    }
    reader.endObject()
    if (result == null) {
      @Suppress("UNCHECKED_CAST")
      result = if (mask0 == 0xfffffffe.toInt()) {
        UserFriendResponse(
          friends = friends_
        )
      } else {
        // A race between threads only repeats the lookup, and @Volatile publishes the cached
        // constructor to other threads.
        val localConstructor: Constructor<UserFriendResponse> = this.constructorRef ?:
            UserFriendResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults; the
        // trailing null fills the marker parameter.
        localConstructor.newInstance(
          friends_,
          mask0,
          null
        )
      }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: UserFriendResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("friends")
    // A null list goes through the nullable adapter, so whether the key appears depends on the
    // writer's serializeNulls setting.
    nullableListOfFriendsItemAdapter.toJson(writer, value_.friends)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserFriendResponse)"
}
