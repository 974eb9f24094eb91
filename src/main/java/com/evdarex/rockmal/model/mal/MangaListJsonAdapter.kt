/*
 * Converts between JSON objects and MangaList values with Moshi, reading and writing a single
 * "node" key whose value goes through the NodeManga adapter. fromJson collects the key in a local
 * and checks it after the closing brace; toJson writes the same shape back. No state is kept
 * between calls.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MangaListJsonAdapter(moshi: Moshi) : JsonAdapter<MangaList>() {
  /**
   * selectName returns 0 for "node" and -1 for any other key, which picks the when branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("node")

  private val nodeAdapter: JsonAdapter<NodeManga> = moshi.adapter(NodeManga::class.java,
      emptySet(), "node")

 
  override fun fromJson(reader: JsonReader): MangaList {
    reader.beginObject()
    var node: NodeManga? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If "node" appears twice, the later value overwrites the earlier one. An explicit null
          // throws a JsonDataException through unexpectedNull.
          node = nodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("node", "node",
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
    return MangaList(
        node = node ?: throw Util.missingProperty("node", "node", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MangaList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("node")
    nodeAdapter.toJson(writer, value.node)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("MangaList").append(')') 
    }
}
