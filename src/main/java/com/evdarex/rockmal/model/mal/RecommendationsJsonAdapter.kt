/*
 * Converts Recommendations to and from a JSON object with the keys node and num_recommendations,
 * both required. The nested node object is passed to the AnimeNode adapter taken from Moshi, and
 * an int adapter handles the count. Unknown keys are skipped while reading.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RecommendationsJsonAdapter(
  moshi: Moshi
) : com.squareup.moshi.JsonAdapter<Recommendations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("node", "num_recommendations")


  /**
   * Registered under the property name animeNode while the JSON key is node; the error messages
   * below name both.
   */
  private val animeNodeAdapter: com.squareup.moshi.JsonAdapter<AnimeNode> =
      moshi.adapter(AnimeNode::class.java, emptySet(), "animeNode")


  private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "num_recommendations")


  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Recommendations").append(')') }

  public override fun fromJson(reader: JsonReader): Recommendations {
    var animeNode: AnimeNode? = null
    var numRecommendations: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null values throw unexpectedNull immediately; keys still missing after the object ends
        // throw missingProperty, so a returned object always has both fields set.
        0 -> animeNode = animeNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animeNode",
            "node", reader)
        1 -> numRecommendations = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "num_recommendations", "num_recommendations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Recommendations(
        animeNode = animeNode ?: throw Util.missingProperty("animeNode", "node", reader),
        num_recommendations = numRecommendations ?: throw Util.missingProperty("num_recommendations",
            "num_recommendations", reader)
    )
  }

  /**
   * Writes node first, then num_recommendations, the same keys that fromJson reads.
   */
  public override fun toJson(writer: JsonWriter, value: Recommendations?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("node")
    animeNodeAdapter.toJson(writer, value.animeNode)
    writer.name("num_recommendations")
    intAdapter.toJson(writer, value.num_recommendations)
    writer.endObject()
  }
}
