/*
 * Reads and writes MangaListResponse JSON and requires both a "data" array and a "paging" object.
 * Each list element goes through the adapter Moshi resolves for MangaList, and paging goes through
 * the Paging adapter. Keys may arrive in any order because values are collected into locals and
 * only checked once the object ends.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MangaListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MangaListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "paging")

  /**
   * Types.newParameterizedType keeps the MangaList element type, which a plain List::class.java
   * would lose to erasure.
   */
  private val listAdapter: JsonAdapter<List<MangaList>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MangaList::class.java), emptySet(),
      "data")

  private val pagingAdapter: JsonAdapter<Paging> = moshi.adapter(Paging::class.java,
      emptySet(), "paging")

    override fun fromJson(reader: JsonReader): MangaListResponse {
    reader.beginObject()
    var data_: List<MangaList>? = null
    var paging: Paging? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        1 -> {
          paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging", "paging",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject. A body such as {"paging":{...}} with no "data" key passes
    // the loop and fails here with a missing-property error, not inside the loop.
    return MangaListResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        paging = paging ?: throw Util.missingProperty("paging", "paging", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MangaListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value.data)
    writer.name("paging")
    pagingAdapter.toJson(writer, value.paging)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MangaListResponse").append(')') 
    }
}
