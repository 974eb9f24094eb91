/*
 * Reads and writes NodeManga as a JSON object with eleven snake_case keys. fromJson puts each
 * known key's value into a local, matched by the key's index in options, and skips unknown keys.
 * It builds the NodeManga only after the object closes, so the presence of id and title is checked
 * last. toJson writes the same keys in a fixed order. The per-type adapters it uses are taken from
 * the Moshi instance once, at construction, and several fields share them.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NodeMangaJsonAdapter(
  moshi: Moshi
) : com.squareup.moshi.JsonAdapter<NodeManga>() {
  /**
   * Index order here must match the when branches in fromJson: selectName returns 0 for "id" up to
   * 10 for "end_date", and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "main_picture",
      "mean", "media_type", "num_volumes", "num_chapters", "num_list_users", "status",
      "start_date", "end_date")


  private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")


  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")


  private val nullableMainPictureAdapter: com.squareup.moshi.JsonAdapter<MainPicture?> =
      moshi.adapter(MainPicture::class.java, emptySet(), "main_picture")


  private val nullableFloatAdapter: com.squareup.moshi.JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "mean")


  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "media_type")


  /**
   * One nullable Int adapter serves num_volumes, num_chapters and num_list_users; likewise
   * nullableStringAdapter serves media_type, status and both dates.
   */
  private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "num_volumes")


  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("NodeManga").append(')') }

  public override fun fromJson(reader: JsonReader): NodeManga {
    // Every field starts null, so after the loop a null id or title means that key never appeared.
    var id: Int? = null
    var title: String? = null
    var mainPicture: MainPicture? = null
    var mean: Float? = null
    var mediaType: String? = null
    var numVolumes: Int? = null
    var numChapters: Int? = null
    var numListUsers: Int? = null
    var status: String? = null
    var startDate: String? = null
    var endDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while an
        // absent key fails later with missingProperty; a repeated key simply overwrites the
        // earlier value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // Optional fields accept both null and absence, leaving the property null.
        2 -> mainPicture = nullableMainPictureAdapter.fromJson(reader)
        3 -> mean = nullableFloatAdapter.fromJson(reader)
        4 -> mediaType = nullableStringAdapter.fromJson(reader)
        5 -> numVolumes = nullableIntAdapter.fromJson(reader)
        6 -> numChapters = nullableIntAdapter.fromJson(reader)
        7 -> numListUsers = nullableIntAdapter.fromJson(reader)
        8 -> status = nullableStringAdapter.fromJson(reader)
        9 -> startDate = nullableStringAdapter.fromJson(reader)
        10 -> endDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NodeManga(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        main_picture = mainPicture,
        mean = mean,
        media_type = mediaType,
        num_volumes = numVolumes,
        num_chapters = numChapters,
        num_list_users = numListUsers,
        status = status,
        start_date = startDate,
        end_date = endDate
    )
  }

  /**
   * Rejects a null NodeManga outright; null-valued fields are still handed to their nullable
   * adapters.
   */
  public override fun toJson(writer: JsonWriter, value: NodeManga?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("main_picture")
    nullableMainPictureAdapter.toJson(writer, value.main_picture)
    writer.name("mean")
    nullableFloatAdapter.toJson(writer, value.mean)
    writer.name("media_type")
    nullableStringAdapter.toJson(writer, value.media_type)
    writer.name("num_volumes")
    nullableIntAdapter.toJson(writer, value.num_volumes)
    writer.name("num_chapters")
    nullableIntAdapter.toJson(writer, value.num_chapters)
    writer.name("num_list_users")
    nullableIntAdapter.toJson(writer, value.num_list_users)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("start_date")
    nullableStringAdapter.toJson(writer, value.start_date)
    writer.name("end_date")
    nullableStringAdapter.toJson(writer, value.end_date)
    writer.endObject()
  }
}
