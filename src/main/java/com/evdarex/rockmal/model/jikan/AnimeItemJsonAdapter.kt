/*
 * Converts AnimeItem to and from JSON for Moshi, using one delegate adapter per distinct property
 * type taken from the given Moshi. fromJson walks the object's keys and stores each value in a
 * local, clearing that field's bit in a mask as it goes. It then builds the item through the plain
 * constructor when every key was seen, or through the default-argument constructor, which it finds
 * by reflection and caches. toJson writes all sixteen keys back in a fixed order through the same
 * delegates.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class AnimeItemJsonAdapter(moshi: Moshi) : JsonAdapter<AnimeItem>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson
   * depend on this order. Reordering one without the other assigns values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image_url",
      "mal_id", "synopsis", "source", "title", "type", "licensors", "url", "producers", "score",
      "airing_start", "genres", "members", "r18", "episodes", "kids")

  /**
   * This adapter is shared by all six String properties, and the Int and Boolean adapters below
   * are likewise reused across properties of the same type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "malId")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.javaObjectType),
      emptySet(), "licensors")

  private val nullableListOfNullableProducersItemAdapter:
      JsonAdapter<List<ProducersItem?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ProducersItem::class.java), emptySet(), "producers")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "score")

  private val nullableListOfNullableGenresItemAdapter:
      JsonAdapter<List<GenresItem?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GenresItem::class.java), emptySet(), "genres")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "r18")

  @Volatile
  private var constructorRef: Constructor<AnimeItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AnimeItem)"

  override fun fromJson(reader: JsonReader): AnimeItem {
    var result: AnimeItem? = null
    // Starts with all 32 bits set. Bit i stands for the field at options index i and is cleared
    // once that key is read, so any bit still set marks a property that needs its default.
    var mask0 = -1
    var imageUrl: String? = null
    var malId: Int? = null
    var synopsis: String? = null
    var source: String? = null
    var title: String? = null
    var type: String? = null
    var licensors: List<String?>? = null
    var url: String? = null
    var producers: List<ProducersItem?>? = null
    var score: Double? = null
    var airingStart: String? = null
    var genres: List<GenresItem?>? = null
    var members: Int? = null
    var r18: Boolean? = null
    var episodes: Int? = null
    var kids: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageUrl = stringAdapter.fromJson(reader)
          // If a key appears twice, the later value overwrites the earlier one and the bit simply
          // stays cleared.
          mask0 = mask0 and (0x00000001.inv())
        }
        1 -> {
          malId = intAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002.inv())
        }
        2 -> {
          synopsis = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004.inv())
        }
        3 -> {
          source = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000008.inv())
        }
        4 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000010.inv())
        }
        5 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000020.inv())
        }
        6 -> {
          licensors = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000040.inv())
        }
        7 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000080.inv())
        }
        8 -> {
          producers = nullableListOfNullableProducersItemAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000100.inv())
        }
        9 -> {
          score = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000200.inv())
        }
        10 -> {
          airingStart = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000400.inv())
        }
        11 -> {
          genres = nullableListOfNullableGenresItemAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000800.inv())
        }
        12 -> {
          members = intAdapter.fromJson(reader)
          mask0 = mask0 and (0x00001000.inv())
        }
        13 -> {
          r18 = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x00002000.inv())
        }
        14 -> {
          episodes = intAdapter.fromJson(reader)
          mask0 = mask0 and (0x00004000.inv())
        }
        15 -> {
          kids = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x00008000.inv())
        }
        -1 -> {
          // selectName returns -1 for a key that is not in options, so both the name and its whole
          // value, nested or not, are discarded.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All sixteen fields were read, so no defaults are needed
    if (mask0 == 0xffff0000.toInt()) {
      result = AnimeItem(
        imageUrl = imageUrl,
        malId = malId,
        synopsis = synopsis,
        source = source,
        title = title,
        type = type,
        licensors = licensors,
        url = url,
        producers = producers,
        score = score,
        airingStart = airingStart,
        genres = genres,
        members = members,
        r18 = r18,
        episodes = episodes,
        kids = kids
      )
    } else {
      // The parameter types list the sixteen properties in declaration order, followed by the
      // primitive int mask and the default-constructor marker. getDeclaredConstructor throws if
      // AnimeItem has no constructor with exactly this signature.
      val localConstructor: Constructor<AnimeItem> = this.constructorRef ?:
          AnimeItem::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java, List::class.java,
          String::class.java, List::class.java, Double::class.javaObjectType, String::class.java, List::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the constructor which arguments to replace with their declared defaults,
      // and the marker is passed as null. Every default here is null and every local also starts
      // as null, so both branches produce equal items.
      result = localConstructor.newInstance(
      imageUrl,
      malId,
      synopsis,
      source,
      title,
      type,
      licensors,
      url,
      producers,
      score,
      airingStart,
      genres,
      members,
      r18,
      episodes,
      kids,
      mask0,
      null
      )
    }
    // This is never null here, because one of the two branches above always assigns it.
    return result
  }

  /**
   * Writes the keys in the same order as options and hands null properties to the delegates
   * instead of leaving those keys out at this level.
   */
  override fun toJson(writer: JsonWriter, value_: AnimeItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("mal_id")
    intAdapter.toJson(writer, value_.malId)
    writer.name("synopsis")
    stringAdapter.toJson(writer, value_.synopsis)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("licensors")
    nullableListOfNullableStringAdapter.toJson(writer, value_.licensors)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("producers")
    nullableListOfNullableProducersItemAdapter.toJson(writer, value_.producers)
    writer.name("score")
    doubleAdapter.toJson(writer, value_.score)
    writer.name("airing_start")
    stringAdapter.toJson(writer, value_.airingStart)
    writer.name("genres")
    nullableListOfNullableGenresItemAdapter.toJson(writer, value_.genres)
    writer.name("members")
    intAdapter.toJson(writer, value_.members)
    writer.name("r18")
    booleanAdapter.toJson(writer, value_.r18)
    writer.name("episodes")
    intAdapter.toJson(writer, value_.episodes)
    writer.name("kids")
    booleanAdapter.toJson(writer, value_.kids)
    writer.endObject()
  }
}
