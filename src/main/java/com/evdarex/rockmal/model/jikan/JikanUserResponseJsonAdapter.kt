/*
 * Converts between JSON objects and JikanUserResponse, mapping its thirteen snake_case keys to
 * properties. The constructor takes one delegate adapter per property type from the supplied
 * Moshi. fromJson reads keys in any order into locals and clears one bit of a mask for each key it
 * sees. It then builds the object through the primary constructor, or, if any key was missing,
 * through Kotlin's defaults constructor so absent properties take their declared defaults. toJson
 * writes the same keys back in a fixed order, and the only mutable state is the cached reflective
 * constructor.
 */
package com.evdarex.rockmal.model.jikan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JikanUserResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JikanUserResponse>() {
  /**
   * selectName returns a name's position in this list, so the order must match the branch numbers
   * in fromJson (birthday 0 through username 12); keys not listed here yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("birthday",
      "favorites", "gender", "image_url", "joined", "about", "last_online", "manga_stats", "url",
      "anime_stats", "user_id", "location", "username")

  /**
   * One String delegate is shared by six properties: birthday, joined, last_online, url, location
   * and username.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "birthday")

  private val favoritesAdapter: JsonAdapter<Favorites> =
      moshi.adapter(Favorites::class.java, emptySet(), "favorites")

  /**
   * Shared by gender, image_url and about, which take whatever JSON value appears under their key
   * rather than a fixed type.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "gender")

  private val mangaStatsAdapter: JsonAdapter<MangaStats> =
      moshi.adapter(MangaStats::class.java, emptySet(), "mangaStats")

  private val animeStatsAdapter: JsonAdapter<AnimeStats> =
      moshi.adapter(AnimeStats::class.java, emptySet(), "animeStats")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "userId")

  @Volatile
  private var constructorRef: Constructor<JikanUserResponse>? = null

  override fun fromJson(reader: JsonReader): JikanUserResponse {
    var birthday: String? = null
    var favorites: Favorites? = null
    var gender: Any? = null
    var imageUrl: Any? = null
    var joined: String? = null
    var about: Any? = null
    var lastOnline: String? = null
    var mangaStats: MangaStats? = null
    var url: String? = null
    var animeStats: AnimeStats? = null
    var userId: Int? = null
    var location: String? = null
    var username: String? = null
    // Starts with all bits set, and each recognised key clears its own bit (birthday is bit 0,
    // username is bit 12), so a bit that is still set marks a key absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          birthday = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000001.inv()
        }
        1 -> {
          favorites = favoritesAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000002.inv()
        }
        2 -> {
          gender = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000004.inv()
        }
        3 -> {
          imageUrl = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000008.inv()
        }
        4 -> {
          joined = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000010.inv()
        }
        5 -> {
          about = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000020.inv()
        }
        6 -> {
          lastOnline = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000040.inv()
        }
        7 -> {
          mangaStats = mangaStatsAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000080.inv()
        }
        8 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000100.inv()
        }
        9 -> {
          animeStats = animeStatsAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000200.inv()
        }
        10 -> {
          userId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000400.inv()
        }
        11 -> {
          location = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000800.inv()
        }
        12 -> {
          username = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 is -1 with the low 13 bits cleared, meaning every key was seen, so the primary
    // constructor gets all values as read; a key present with a JSON null still clears its bit.
    return if (mask0 == 0xffffe000.toInt()) {
      JikanUserResponse(
          birthday = birthday,
          favorites = favorites,
          gender = gender,
          imageUrl = imageUrl,
          joined = joined,
          about = about,
          lastOnline = lastOnline,
          mangaStats = mangaStats,
          url = url,
          animeStats = animeStats,
          userId = userId,
          location = location,
          username = username
      )
    } else {
      // Example: JSON holding only username and user_id clears bits 12 and 10 and leaves bits 0-9
      // and 11 set, so this path runs and the defaults constructor substitutes the declared null
      // default for those eleven properties.
      val localConstructor: Constructor<JikanUserResponse> = this.constructorRef ?:
          JikanUserResponse::class.java.getDeclaredConstructor(String::class.java,
          Favorites::class.java, Any::class.java, Any::class.java, String::class.java,
          Any::class.java, String::class.java, MangaStats::class.java, String::class.java,
          AnimeStats::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // After the thirteen values, the mask goes in the extra Int parameter and null fills the
      // DefaultConstructorMarker slot.
      localConstructor.newInstance(
          birthday,
          favorites,
          gender,
          imageUrl,
          joined,
          about,
          lastOnline,
          mangaStats,
          url,
          animeStats,
          userId,
          location,
          username,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all thirteen keys in options order whatever their values; a null value is rejected, so
   * output that may be null needs the adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: JikanUserResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("birthday")
    stringAdapter.toJson(writer, value.birthday)
    writer.name("favorites")
    favoritesAdapter.toJson(writer, value.favorites)
    writer.name("gender")
    nullableAnyAdapter.toJson(writer, value.gender)
    writer.name("image_url")
    nullableAnyAdapter.toJson(writer, value.imageUrl)
    writer.name("joined")
    stringAdapter.toJson(writer, value.joined)
    writer.name("about")
    nullableAnyAdapter.toJson(writer, value.about)
    writer.name("last_online")
    stringAdapter.toJson(writer, value.lastOnline)
    writer.name("manga_stats")
    mangaStatsAdapter.toJson(writer, value.mangaStats)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("anime_stats")
    animeStatsAdapter.toJson(writer, value.animeStats)
    writer.name("user_id")
    nullableIntAdapter.toJson(writer, value.userId)
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.endObject()
  }

  /**
   * Yields "GeneratedJsonAdapter(JikanUserResponse)"; 42 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("JikanUserResponse").append(')') }
}
