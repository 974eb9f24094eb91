/*
 * Reads and writes Node as a JSON object by hand. Each property gets a delegate adapter built once
 * from the Moshi instance, and same-typed fields share one. fromJson collects values into nullable
 * locals, then builds Node, failing if id or title is missing or null. toJson writes all nine keys
 * in a fixed order.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Node>() {
  /**
   * selectName returns a name's index in this list, and the when branches in fromJson depend on
   * that order, so reordering here without renumbering them mixes up fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "main_picture", "start_season",
      "num_episodes", "num_list_users", "media_type", "status", "mean")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableMainPictureAdapter: JsonAdapter<MainPicture?> = moshi.adapter(MainPicture::class.java, emptySet(),
      "main_picture")

  private val nullableStartSeasonAdapter: JsonAdapter<StartSeason?> = moshi.adapter(StartSeason::class.java,
      emptySet(), "start_season")

  /**
   * Shared by num_episodes and num_list_users because both are Int?.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "num_episodes")

  /**
   * Shared by media_type and status.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "media_type")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
      "mean")

  /**
   * A local left null means the key was absent or held null; for the nullable fields both cases
   * give the same result. If a key repeats, its last value wins.
   */
  override fun fromJson(reader: JsonReader): Node {
    var id: Int? = null
    var title: String? = null
    var main_picture: MainPicture? = null
    var start_season: StartSeason? = null
    var num_episodes: Int? = null
    var num_list_users: Int? = null
    var media_type: String? = null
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
          // main_picture
          main_picture = nullableMainPictureAdapter.fromJson(reader)
        }
        3 -> {
          // start_season
          start_season = nullableStartSeasonAdapter.fromJson(reader)
        }
        4 -> {
          // num_episodes
          num_episodes = nullableIntAdapter.fromJson(reader)
        }
        5 -> {
          // num_list_users
          num_list_users = nullableIntAdapter.fromJson(reader)
        }
        6 -> {
          // media_type
          media_type = nullableStringAdapter.fromJson(reader)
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
    // For example, {"id":5,"title":"X"} yields Node(5, "X") with every other property null, while
    // an object without "title" throws missingProperty here.
    return Node(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        main_picture = main_picture,
        start_season = start_season,
        num_episodes = num_episodes,
        num_list_users = num_list_users,
        media_type = media_type,
        status = status,
        mean = mean
    )
  }

  /**
   * Null optional properties pass through their nullable adapters, so whether their keys appear
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Node?) {
    if (value_ == null) {
      // This adapter only accepts non-null values; callers that may pass null need the nullSafe()
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("main_picture")
    nullableMainPictureAdapter.toJson(writer, value_.main_picture)
    writer.name("start_season")
    nullableStartSeasonAdapter.toJson(writer, value_.start_season)
    writer.name("num_episodes")
    nullableIntAdapter.toJson(writer, value_.num_episodes)
    writer.name("num_list_users")
    nullableIntAdapter.toJson(writer, value_.num_list_users)
    writer.name("media_type")
    nullableStringAdapter.toJson(writer, value_.media_type)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("mean")
    nullableFloatAdapter.toJson(writer, value_.mean)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Node)"
}
