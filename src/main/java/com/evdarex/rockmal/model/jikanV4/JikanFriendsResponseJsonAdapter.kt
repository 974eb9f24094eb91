/*
 * Reads and writes JikanFriendsResponse as a JSON object with "pagination" and "data" keys, using
 * a Pagination adapter and a List<FriendItem> adapter from the Moshi instance. fromJson clears one
 * mask bit for each key it finds. It uses the primary constructor when both keys were present and
 * the reflective defaults constructor otherwise. Unknown keys are skipped, and a repeated key
 * keeps its last value.
 */
package com.evdarex.rockmal.model.jikanV4

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JikanFriendsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JikanFriendsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pagination", "data")

    private val paginationAdapter: JsonAdapter<Pagination?> = moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    /**
     * The local is named friends, but it maps the "data" key and feeds the data constructor
     * parameter.
     */
    private val friendsAdapter: JsonAdapter<List<FriendItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FriendItem::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<JikanFriendsResponse>? = null

    override fun fromJson(reader: JsonReader): JikanFriendsResponse {
        reader.beginObject()
        // Each property read clears its bit; properties left set take their default value
        var i = -1
        var pagination: Pagination? = null
        var friends: List<FriendItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pagination = paginationAdapter.fromJson(reader)
                    i = i and 0xfffffffe.toInt()
                }
                1 -> {
                    friends = friendsAdapter.fromJson(reader)
                    i = i and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"data":[]} leaves i at 0xfffffffd, so the reflective path runs with
        // pagination's bit still set. Both defaults are null, so either path yields the same
        // values; only the constructor that runs differs.
        return if (i == 0xfffffffc.toInt()) {
            JikanFriendsResponse(pagination, friends)
        } else {
            val localConstructor: Constructor<JikanFriendsResponse> = this.constructorRef ?: JikanFriendsResponse::class.java.getDeclaredConstructor(Pagination::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
            localConstructor.newInstance(pagination, friends, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: JikanFriendsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.name("data")
        // This writes value.data, which is the same list that the friends getter returns.
        friendsAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JikanFriendsResponse)"
}
