/*
 * Converts an AccessToken to and from a JSON object with four required keys. Three are strings and
 * expires_in is an int. Reading fails as soon as a key holds null, and after the object ends it
 * fails for any key that never appeared. Because no property has a default, the constructor is
 * called directly and no bitmask is kept.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessTokenJsonAdapter(moshi: Moshi) : JsonAdapter<AccessToken>() {
  /**
   * selectName returns 0 to 3 in this order, and each index must match its branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token_type", "expires_in",
      "access_token", "refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "token_type")

  /**
   * Used only for expires_in. The other three keys share stringAdapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "expires_in")

  override fun fromJson(reader: JsonReader): AccessToken {
    var tokenType: String? = null
    // These stay null until their key is read, and null after the loop means the key was absent. A
    // key that repeats is overwritten by its last value.
    var expiresIn: Int? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws at this point, naming the key, instead of waiting until
          // the object is built.
          tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token_type",
              "token_type", reader)
        }
        1 -> {
          expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires_in",
              "expires_in", reader)
        }
        2 -> {
          accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access_token",
              "access_token", reader)
        }
        3 -> {
          refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh_token",
              "refresh_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws, checked in declaration order. For example, a body without
    // refresh_token gets through the first three checks and fails on the fourth.
    return AccessToken(
        token_type = tokenType ?: throw Util.missingProperty("token_type", "token_type", reader),
        expires_in = expiresIn ?: throw Util.missingProperty("expires_in", "expires_in", reader),
        access_token = accessToken ?: throw Util.missingProperty("access_token", "access_token",
            reader),
        refresh_token = refreshToken ?: throw Util.missingProperty("refresh_token", "refresh_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AccessToken?) {
    // A null AccessToken is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token_type")
    stringAdapter.toJson(writer, value.token_type)
    writer.name("expires_in")
    intAdapter.toJson(writer, value.expires_in)
    writer.name("access_token")
    stringAdapter.toJson(writer, value.access_token)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refresh_token)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AccessToken").append(')') }
}
