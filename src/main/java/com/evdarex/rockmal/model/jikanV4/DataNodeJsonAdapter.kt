/*
 * Reads and writes a DataNode from a JSON object with twelve keys, handing each value to an
 * adapter obtained from the Moshi instance passed to the constructor. fromJson fills local
 * variables as keys arrive in any order and tracks in a bit mask which optional keys were seen. It
 * checks the four required values only after endObject, then builds the object directly or through
 * a cached synthetic constructor that applies defaults for unseen optional keys. toJson writes
 * every property back under its JSON name in declaration order.
 */
package com.evdarex.rockmal.model.jikanV4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter for [DataNode].
 */
class DataNodeJsonAdapter(moshi: Moshi) : JsonAdapter<DataNode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("birthday", "images", "gender",
      "joined", "location", "mal_id", "last_online", "url", "username", "statistics", "about",
      "favorites")

  /**
   * Shared by every nullable String property (birthday, gender, joined, location, last_online,
   * url, about), so changing one of those fields' types needs its own adapter.
   */
  private val birthdayAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "birthday")

  private val imagesAdapter: JsonAdapter<Images?> = moshi.adapter(Images::class.java,
      emptySet(), "images")

  /**
   * Uses the primitive int type to match the non-null malId property.
   */
  private val malIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "malId")

  private val usernameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "username")

  private val statisticsAdapter: JsonAdapter<JikanUserStats> =
      moshi.adapter(JikanUserStats::class.java, emptySet(), "statistics")

  private val favoritesAdapter: JsonAdapter<JikanUserFavorites> =
      moshi.adapter(JikanUserFavorites::class.java, emptySet(), "favorites")

  @Volatile
  private var constructorRef: Constructor<DataNode>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DataNode)"

  override fun fromJson(reader: JsonReader): DataNode {
    var birthday: String? = null
    var images: Images? = null
    var gender: String? = null
    var joined: String? = null
    var location: String? = null
    var malId: Int? = null
    var lastOnline: String? = null
    var url: String? = null
    var username: String? = null
    var statistics: JikanUserStats? = null
    var about: String? = null
    var favorites: JikanUserFavorites? = null
    // Bit n stands for the n-th constructor parameter, and only the eight optional parameters ever
    // clear their bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          birthday = birthdayAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          images = imagesAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          gender = birthdayAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          joined = birthdayAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          location = birthdayAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // Required keys clear no mask bit because the synthetic constructor has no default for
          // them. A null result throws at once, naming both the property and the JSON key.
          malId = malIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("malId",
              "mal_id", reader)
        }
        6 -> {
          lastOnline = birthdayAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          url = birthdayAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          username = usernameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
        }
        9 -> {
          statistics = statisticsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statistics",
              "statistics", reader)
        }
        10 -> {
          about = birthdayAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          favorites = favoritesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorites",
              "favorites", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffb20 is -1 with bits 1, 2, 4, 8, 0x10, 0x40, 0x80 and 0x400 cleared, which means all
    // eight optional keys were seen. If url is absent the mask is 0xfffffba0 and the reflective
    // branch runs. In either branch, a required key missing from the object throws
    // missingProperty.
    return if (mask0 == 0xfffffb20.toInt()) {
      // All parameters look present.
      DataNode(
          birthday = birthday,
          images = images,
          gender = gender,
          joined = joined,
          location = location,
          malId = malId ?: throw Util.missingProperty("malId", "mal_id", reader),
          lastOnline = lastOnline,
          url = url,
          username = username ?: throw Util.missingProperty("username", "username", reader),
          statistics = statistics ?: throw Util.missingProperty("statistics", "statistics", reader),
          about = about,
          favorites = favorites ?: throw Util.missingProperty("favorites", "favorites", reader)
      )
    } else {
      // Some parameters are missing: use the synthetic defaults constructor, looked up
      // reflectively once and cached.
      val localConstructor: Constructor<DataNode> = this.constructorRef ?:
          DataNode::class.java.getDeclaredConstructor(String::class.java, Images::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, JikanUserStats::class.java,
          String::class.java, JikanUserFavorites::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The trailing mask tells the synthetic constructor which parameters to replace with their
      // defaults, and the final null fills the DefaultConstructorMarker slot. The parameter types
      // passed to getDeclaredConstructor must match the property order exactly, or the lookup
      // throws.
      localConstructor.newInstance(
          birthday,
          images,
          gender,
          joined,
          location,
          malId ?: throw Util.missingProperty("malId", "mal_id", reader),
          lastOnline,
          url,
          username ?: throw Util.missingProperty("username", "username", reader),
          statistics ?: throw Util.missingProperty("statistics", "statistics", reader),
          about,
          favorites ?: throw Util.missingProperty("favorites", "favorites", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DataNode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Nullable properties go to their adapters as null; whether the key then appears depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("birthday")
    birthdayAdapter.toJson(writer, value_.birthday)

    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)

    writer.name("gender")
    birthdayAdapter.toJson(writer, value_.gender)

    writer.name("joined")
    birthdayAdapter.toJson(writer, value_.joined)

    writer.name("location")
    birthdayAdapter.toJson(writer, value_.location)

    writer.name("mal_id")
    malIdAdapter.toJson(writer, value_.malId)

    writer.name("last_online")
    birthdayAdapter.toJson(writer, value_.lastOnline)

    writer.name("url")
    birthdayAdapter.toJson(writer, value_.url)

    writer.name("username")
    usernameAdapter.toJson(writer, value_.username)

    writer.name("statistics")
    statisticsAdapter.toJson(writer, value_.statistics)

    writer.name("about")
    birthdayAdapter.toJson(writer, value_.about)

    writer.name("favorites")
    favoritesAdapter.toJson(writer, value_.favorites)

    writer.endObject()
  }
}
