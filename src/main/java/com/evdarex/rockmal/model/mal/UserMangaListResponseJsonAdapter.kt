/*
 * Converts UserMangaListResponse to and from a JSON object with the keys "data" and "paging",
 * passing each value to an adapter taken from Moshi at construction. fromJson collects both values
 * in any key order and builds the response only after the object closes. A missing key or a JSON
 * null throws, and toJson writes data then paging.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserMangaListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserMangaListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "paging")

  private val dataAdapter: JsonAdapter<List<UserMangaList>> =
      moshi.adapter<List<UserMangaList>>(Types.newParameterizedType(List::class.java,
      UserMangaList::class.java), emptySet(), "data")

  private val pagingAdapter: JsonAdapter<Paging> = moshi.adapter<Paging>(Paging::class.java,
      emptySet(), "paging")

  public override fun fromJson(reader: JsonReader): UserMangaListResponse {
    var data: List<UserMangaList>? = null
    var paging: Paging? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "data", 1 for "paging" and -1 for any other key, and a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                reader)
          }
        1 -> {
            paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging",
                "paging", reader)
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // An unknown key is skipped together with its whole value, nested objects included, so
            // extra fields do not fail parsing.
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    return UserMangaListResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        paging = paging ?: throw Util.missingProperty("paging", "paging", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserMangaListResponse?) {
    // Null is refused here, so callers that want null written wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("paging")
    pagingAdapter.toJson(writer, value_.paging)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UserMangaListResponse").append(')') }
}
