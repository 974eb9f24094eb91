/*
 * Converts between the anime details JSON object and AnimeDetails, handling each of its 34 keys
 * with a per-type Moshi adapter that is looked up once when the adapter is built. fromJson walks
 * the object's keys, matches each against the options table by index, keeps the decoded value in a
 * local, and builds AnimeDetails only after the whole object has been read. toJson writes the same
 * keys back in the same fixed order. The options list and the index branches in fromJson must stay
 * aligned, so adding, removing or reordering a key means changing both together.
 */
package com.evdarex.rockmal.model.mal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * All member adapters are resolved from the given Moshi once, at construction, so every fromJson
 * and toJson call reuses them instead of looking them up again.
 */
class AnimeDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnimeDetails>() {
  /**
   * Position in this list is the index that selectName returns, so "id" is 0 and "statistics" is
   * 33; the when branches in fromJson depend on exactly this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title", "main_picture", "alternative_titles", "start_date", "end_date", "synopsis", "mean",
      "rank", "popularity", "num_list_users", "num_scoring_users", "nsfw", "created_at",
      "updated_at", "media_type", "status", "genres", "my_list_status", "num_episodes",
      "start_season", "broadcast", "source", "average_episode_duration", "rating", "pictures",
      "background", "related_anime", "related_manga", "recommendations", "studios",
      "opening_themes", "ending_themes", "statistics")

  /**
   * Uses the primitive int type, so this adapter cannot yield null for id; a JSON null there makes
   * fromJson throw instead of storing it.
   */
  private val malIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "malId")

  /**
   * One adapter is shared by every String property, including title, the dates, synopsis, nsfw,
   * media_type, status, source, rating and background.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val mainPictureAdapter: JsonAdapter<MainPicture?> = moshi.adapter(MainPicture::class.java,
      emptySet(), "main_picture")

  private val alternativeTitlesAdapter: JsonAdapter<AlternativeTitles?> =
      moshi.adapter(AlternativeTitles::class.java, emptySet(), "alternative_titles")

  /**
   * Boxed Float, so mean may be null.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "mean")

  /**
   * Boxed Int, unlike malIdAdapter, so null is allowed; it is shared by rank, popularity, both
   * user counts, num_episodes and average_episode_duration.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rank")

  private val genresAdapter: JsonAdapter<List<Genre>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Genre::class.java), emptySet(), "genres")

  private val myListStatusAdapter: JsonAdapter<AnimeStatusResponse?> =
      moshi.adapter(AnimeStatusResponse::class.java, emptySet(), "my_list_status")

  private val startSeasonAdapter: JsonAdapter<StartSeason?> =
      moshi.adapter(StartSeason::class.java, emptySet(), "start_season")

  private val broadcastAdapter: JsonAdapter<Broadcast?> = moshi.adapter(Broadcast::class.java,
      emptySet(), "broadcast")

  private val picturesAdapter: JsonAdapter<List<MainPicture>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MainPicture::class.java),
          emptySet(), "pictures")

  /**
   * Shared by related_anime and related_manga, since both hold lists of Related.
   */
  private val relatedListAdapter: JsonAdapter<List<Related>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Related::class.java), emptySet(),
          "related_anime")

  private val recommendationsAdapter: JsonAdapter<List<Recommendations>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Recommendations::class.java),
          emptySet(), "recommendations")

  private val studiosAdapter: JsonAdapter<List<Studio>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Studio::class.java), emptySet(),
          "studios")

  /**
   * Shared by opening_themes and ending_themes, since both hold lists of Theme.
   */
  private val themesAdapter: JsonAdapter<List<Theme>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Theme::class.java), emptySet(),
          "opening_themes")

  private val statisticsAdapter: JsonAdapter<Statistics?> = moshi.adapter(Statistics::class.java,
      emptySet(), "statistics")

  /**
   * Reads one JSON object in a single pass; keys may come in any order, and a key seen twice keeps
   * its last value because each branch simply overwrites its local.
   */
  override fun fromJson(reader: JsonReader): AnimeDetails? {
    // Every local starts as null to mean not yet seen, so for the nullable properties an absent
    // key and an explicit JSON null end up the same.
    var malId: Int? = null
    var title: String? = null
    var mainPicture: MainPicture? = null
    var alternativeTitles: AlternativeTitles? = null
    var startDate: String? = null
    var endDate: String? = null
    var synopsis: String? = null
    var mean: Float? = null
    var rank: Int? = null
    var popularity: Int? = null
    var numListUsers: Int? = null
    var numScoringUsers: Int? = null
    var nsfw: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var mediaType: String? = null
    var status: String? = null
    var genres: List<Genre>? = null
    var myListStatus: AnimeStatusResponse? = null
    var numEpisodes: Int? = null
    var startSeason: StartSeason? = null
    var broadcast: Broadcast? = null
    var source: String? = null
    var averageEpisodeDuration: Int? = null
    var rating: String? = null
    var pictures: List<MainPicture>? = null
    var background: String? = null
    var relatedAnime: List<Related>? = null
    var relatedManga: List<Related>? = null
    var recommendations: List<Recommendations>? = null
    var studios: List<Studio>? = null
    var openingThemes: List<Theme>? = null
    var endingThemes: List<Theme>? = null
    var statistics: Statistics? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: for {"id": 5, "extra": 1, "title": null}, "id" selects 0 and stores 5, "extra"
      // selects -1 and is skipped, and "title" selects 1 and stores null.
      when (reader.selectName(options)) {
        // A present id whose value is JSON null fails here at once, naming both the Kotlin
        // property and the JSON key in the error.
        0 -> malId = malIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("malId",
            "id", reader)
        // From here on every property is nullable, so a missing or null value passes through
        // without error.
        1 -> title = stringAdapter.fromJson(reader)
        2 -> mainPicture = mainPictureAdapter.fromJson(reader)
        3 -> alternativeTitles = alternativeTitlesAdapter.fromJson(reader)
        4 -> startDate = stringAdapter.fromJson(reader)
        5 -> endDate = stringAdapter.fromJson(reader)
        6 -> synopsis = stringAdapter.fromJson(reader)
        7 -> mean = floatAdapter.fromJson(reader)
        8 -> rank = integerAdapter.fromJson(reader)
        9 -> popularity = integerAdapter.fromJson(reader)
        10 -> numListUsers = integerAdapter.fromJson(reader)
        11 -> numScoringUsers = integerAdapter.fromJson(reader)
        12 -> nsfw = stringAdapter.fromJson(reader)
        13 -> createdAt = stringAdapter.fromJson(reader)
        14 -> updatedAt = stringAdapter.fromJson(reader)
        15 -> mediaType = stringAdapter.fromJson(reader)
        16 -> status = stringAdapter.fromJson(reader)
        17 -> genres = genresAdapter.fromJson(reader)
        18 -> myListStatus = myListStatusAdapter.fromJson(reader)
        19 -> numEpisodes = integerAdapter.fromJson(reader)
        20 -> startSeason = startSeasonAdapter.fromJson(reader)
        21 -> broadcast = broadcastAdapter.fromJson(reader)
        22 -> source = stringAdapter.fromJson(reader)
        23 -> averageEpisodeDuration = integerAdapter.fromJson(reader)
        24 -> rating = stringAdapter.fromJson(reader)
        25 -> pictures = picturesAdapter.fromJson(reader)
        26 -> background = stringAdapter.fromJson(reader)
        27 -> relatedAnime = relatedListAdapter.fromJson(reader)
        28 -> relatedManga = relatedListAdapter.fromJson(reader)
        29 -> recommendations = recommendationsAdapter.fromJson(reader)
        30 -> studios = studiosAdapter.fromJson(reader)
        31 -> openingThemes = themesAdapter.fromJson(reader)
        32 -> endingThemes = themesAdapter.fromJson(reader)
        33 -> statistics = statisticsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace first, so an absent id is only detected after the whole object
    // has been read.
    reader.endObject()
    // The constructor is called with named arguments so each local goes to its snake_case
    // parameter; only malId is checked, and if the id key never appeared this throws a
    // missing-property error.
    return AnimeDetails(
        malId = malId ?: throw Util.missingProperty("malId", "id", reader),
        title = title,
        main_picture = mainPicture,
        alternative_titles = alternativeTitles,
        start_date = startDate,
        end_date = endDate,
        synopsis = synopsis,
        mean = mean,
        rank = rank,
        popularity = popularity,
        num_list_users = numListUsers,
        num_scoring_users = numScoringUsers,
        nsfw = nsfw,
        created_at = createdAt,
        updated_at = updatedAt,
        media_type = mediaType,
        status = status,
        genres = genres,
        my_list_status = myListStatus,
        num_episodes = numEpisodes,
        start_season = startSeason,
        broadcast = broadcast,
        source = source,
        average_episode_duration = averageEpisodeDuration,
        rating = rating,
        pictures = pictures,
        background = background,
        related_anime = relatedAnime,
        related_manga = relatedManga,
        recommendations = recommendations,
        studios = studios,
        opening_themes = openingThemes,
        ending_themes = endingThemes,
        statistics = statistics
    )
  }

  /**
   * Writes every property, id first and statistics last, in the same order as the options list.
   */
  override fun toJson(writer: JsonWriter, value: AnimeDetails?) {
    // The adapter itself rejects a null AnimeDetails; callers that need to write null must wrap it
    // with nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // malId is a non-null Int, so id is always written as a number.
    malIdAdapter.toJson(writer, value.malId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("main_picture")
    mainPictureAdapter.toJson(writer, value.main_picture)
    writer.name("alternative_titles")
    alternativeTitlesAdapter.toJson(writer, value.alternative_titles)
    writer.name("start_date")
    stringAdapter.toJson(writer, value.start_date)
    writer.name("end_date")
    stringAdapter.toJson(writer, value.end_date)
    writer.name("synopsis")
    stringAdapter.toJson(writer, value.synopsis)
    writer.name("mean")
    floatAdapter.toJson(writer, value.mean)
    writer.name("rank")
    integerAdapter.toJson(writer, value.rank)
    writer.name("popularity")
    integerAdapter.toJson(writer, value.popularity)
    writer.name("num_list_users")
    integerAdapter.toJson(writer, value.num_list_users)
    writer.name("num_scoring_users")
    integerAdapter.toJson(writer, value.num_scoring_users)
    writer.name("nsfw")
    stringAdapter.toJson(writer, value.nsfw)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.created_at)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value.updated_at)
    writer.name("media_type")
    stringAdapter.toJson(writer, value.media_type)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("genres")
    genresAdapter.toJson(writer, value.genres)
    writer.name("my_list_status")
    myListStatusAdapter.toJson(writer, value.my_list_status)
    writer.name("num_episodes")
    integerAdapter.toJson(writer, value.num_episodes)
    writer.name("start_season")
    startSeasonAdapter.toJson(writer, value.start_season)
    writer.name("broadcast")
    broadcastAdapter.toJson(writer, value.broadcast)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("average_episode_duration")
    integerAdapter.toJson(writer, value.average_episode_duration)
    writer.name("rating")
    stringAdapter.toJson(writer, value.rating)
    writer.name("pictures")
    picturesAdapter.toJson(writer, value.pictures)
    writer.name("background")
    stringAdapter.toJson(writer, value.background)
    writer.name("related_anime")
    relatedListAdapter.toJson(writer, value.related_anime)
    writer.name("related_manga")
    relatedListAdapter.toJson(writer, value.related_manga)
    writer.name("recommendations")
    recommendationsAdapter.toJson(writer, value.recommendations)
    writer.name("studios")
    studiosAdapter.toJson(writer, value.studios)
    writer.name("opening_themes")
    themesAdapter.toJson(writer, value.opening_themes)
    writer.name("ending_themes")
    themesAdapter.toJson(writer, value.ending_themes)
    writer.name("statistics")
    statisticsAdapter.toJson(writer, value.statistics)
    writer.endObject()
  }

  /**
   * This label is what appears when the adapter is printed, for example in logs or error messages.
   */
  override fun toString(): String = "GeneratedJsonAdapter(AnimeDetails)"
}
