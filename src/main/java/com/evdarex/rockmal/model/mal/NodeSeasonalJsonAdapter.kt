/*
 * Converts NodeSeasonal to and from a JSON object. Delegate adapters are built once per instance,
 * and same-typed fields reuse one. fromJson fills nullable locals while scanning keys, then checks
 * that the two required values exist. toJson emits every key in declaration order.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NodeSeasonalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NodeSeasonal>() {
  /**
   * Each branch index in fromJson is a position in this list: 2 is broadcast and 6 is
   * start_season, unlike in NodeJsonAdapter. Changing the list means changing those branch numbers
   * as well.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "broadcast", "main_picture",
      "num_episodes", "media_type", "start_season", "status", "mean")

  /**
   * Paired in fromJson with an unexpectedNull check, so a null id never reaches the Int
   * constructor parameter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableBroadcastAdapter: JsonAdapter<Broadcast?> = moshi.adapter(Broadcast::class.java, emptySet(),
      "broadcast")

  private val nullableMainPictureAdapter: JsonAdapter<MainPicture?> = moshi.adapter(MainPicture::class.java, emptySet(),
          "main_picture")

  /**
   * Only num_episodes uses this here, because NodeSeasonal has no num_list_users.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "num_episodes")

  /**
   * Reused for media_type and status.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "media_type")

  private val nullableStartSeasonAdapter: JsonAdapter<StartSeason?> = moshi.adapter(StartSeason::class.java,
      emptySet(), "start_season")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
      "mean")

  /**
   * Locals start null to mean "not seen yet". A key that repeats overwrites the earlier value, and
   * a nested object is read by its own adapter.
   */
  override fun fromJson(reader: JsonReader): NodeSeasonal {
    var id: Int? = null
    var title: String? = null
    var broadcast: Broadcast? = null
    var main_picture: MainPicture? = null
    var num_episodes: Int? = null
    var media_type: String? = null
    var start_season: StartSeason? = null
    var status: String? = null
    var mean: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // id
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // title
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        2 -> {
          // broadcast
          broadcast = nullableBroadcastAdapter.fromJson(reader)
        }
        3 -> {
          // main_picture
          main_picture = nullableMainPictureAdapter.fromJson(reader)
        }
        4 -> {
          // num_episodes
          num_episodes = nullableIntAdapter.fromJson(reader)
        }
        5 -> {
          // media_type
          media_type = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          // start_season
          start_season = nullableStartSeasonAdapter.fromJson(reader)
        }
        7 -> {
          // status
          status = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          // mean
          mean = nullableFloatAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // For example, {"id":7,"title":"Y","mean":8.1} gives NodeSeasonal(7, "Y", mean=8.1f) with the
    // rest null; a body without "id" throws missingProperty here.
    return NodeSeasonal(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        broadcast = broadcast,
        main_picture = main_picture,
        num_episodes = num_episodes,
        media_type = media_type,
        start_season = start_season,
        status = status,
        mean = mean
    )
  }

  /**
   * Every key is written in declaration order, and null optionals go through the nullable
   * adapters, so whether their keys appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: NodeSeasonal?) {
    if (value_ == null) {
      // Null input is refused; wrapping this adapter with nullSafe() turns a null into a JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("broadcast")
    nullableBroadcastAdapter.toJson(writer, value_.broadcast)
    writer.name("main_picture")
    nullableMainPictureAdapter.toJson(writer, value_.main_picture)
    writer.name("num_episodes")
    nullableIntAdapter.toJson(writer, value_.num_episodes)
    writer.name("media_type")
    nullableStringAdapter.toJson(writer, value_.media_type)
    writer.name("start_season")
    nullableStartSeasonAdapter.toJson(writer, value_.start_season)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("mean")
    nullableFloatAdapter.toJson(writer, value_.mean)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NodeSeasonal)"
}
