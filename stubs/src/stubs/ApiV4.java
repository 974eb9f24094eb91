// Stand-in for the public REST API v4 (/v4/...): user profile with statistics and favourites, friends, weekly airing schedule.
package stubs;

import java.util.*;

import static stubs.StubServer.*;

final class ApiV4 {
  private static final Map<String, String> TYPES = Map.of("tv", "TV", "ova", "OVA", "ona", "ONA", "movie", "Movie", "special", "Special");
  private static final Map<String, String> STATUS = Map.of("currently_airing", "Currently Airing", "finished_airing", "Finished Airing", "not_yet_aired", "Not yet aired");
  private static final Map<String, String> RATINGS = Map.of("g", "G - All Ages", "pg", "PG - Children", "pg_13", "PG-13 - Teens 13 or older",
      "r", "R - 17+ (violence & profanity)", "r+", "R+ - Mild Nudity", "rx", "Rx - Hentai");

  static Res handle(Store st, Req r) {
    String[] p = r.path().substring(4).split("/");
    if (!r.method().equals("GET")) return null;
    if (p.length == 1 && p[0].equals("schedules")) return json(200, schedule(st, r));
    if (p.length != 3 || !p[0].equals("users")) return null;
    if (!p[1].equalsIgnoreCase((String) st.user.get("name"))) return json(404, obj("status", 404, "type", "BadResponseException", "message", "Resource does not exist"));
    if (p[2].equals("full")) return json(200, obj("data", profile(st, r.base())));
    if (!p[2].equals("friends")) return null;
    List<Object> friends = new ArrayList<>();
    for (Object o : l(st.data.get("friends"))) {
      Map<String, Object> f = m(o);
      friends.add(obj("user", obj("username", f.get("name"), "url", r.base() + "/profile/" + f.get("name"), "images", images(r.base(), "userimages/" + f.get("id"))),
          "last_online", f.get("last_online"), "friends_since", f.get("friends_since")));
    }
    // Friends are always reported as one page with no next page, however many there are, whereas a
    // paginated API spreads long results over several pages.
    return json(200, obj("pagination", obj("last_visible_page", 1, "has_next_page", false), "data", friends));
  }

  private static Map<String, Object> images(String base, String path) {
    return obj("jpg", obj("image_url", img(base, path)), "webp", obj("image_url", img(base, path)));
  }

  private static Map<String, Object> profile(Store st, String base) {
    Map<String, Object> u = st.user, fav = m(st.data.get("favorites"));
    Map<String, Number> a = st.stats("anime"), mg = st.stats("manga");
    String g = (String) u.get("gender");
    List<Object> anime = new ArrayList<>(), manga = new ArrayList<>(), chars = new ArrayList<>(), people = new ArrayList<>();
    for (Object id : l(fav.get("anime"))) anime.add(favourite(base, "anime", st.item("anime", i(id))));
    for (Object id : l(fav.get("manga"))) manga.add(favourite(base, "manga", st.item("manga", i(id))));
    for (Object o : l(fav.get("characters"))) chars.add(obj("mal_id", l(o).get(0), "url", base + "/character/" + l(o).get(0) + "/" + slug(l(o).get(1)),
        "images", images(base, "characters/" + l(o).get(0)), "name", l(o).get(1)));
    for (Object o : l(fav.get("people"))) people.add(obj("mal_id", l(o).get(0), "url", base + "/people/" + l(o).get(0) + "/" + slug(l(o).get(1)),
        "images", images(base, "voiceactors/" + l(o).get(0)), "name", l(o).get(1)));
    return obj("mal_id", u.get("id"), "username", u.get("name"), "url", base + "/profile/" + u.get("name"), "images", images(base, "userimages/" + u.get("id")),
        "last_online", u.get("last_online"), "gender", g == null ? null : ApiV2.title(g), "birthday", u.get("birthday") + "T00:00:00+00:00",
        "location", u.get("location"), "joined", u.get("joined_at"), "about", u.get("about"),
        "statistics", obj("anime", obj("days_watched", a.get("days"), "mean_score", a.get("mean"), "watching", a.get("watching"),
                "completed", a.get("completed"), "on_hold", a.get("on_hold"), "dropped", a.get("dropped"), "plan_to_watch", a.get("plan_to_watch"),
                "total_entries", a.get("total"), "rewatched", a.get("re"), "episodes_watched", a.get("units")),
            "manga", obj("days_read", mg.get("days"), "mean_score", mg.get("mean"), "reading", mg.get("reading"), "completed", mg.get("completed"),
                "on_hold", mg.get("on_hold"), "dropped", mg.get("dropped"), "plan_to_read", mg.get("plan_to_read"), "total_entries", mg.get("total"),
                "reread", mg.get("re"), "chapters_read", mg.get("units"), "volumes_read", mg.get("volumes"))),
        "favorites", obj("anime", anime, "manga", manga, "characters", chars, "people", people));
  }

  private static Map<String, Object> favourite(String base, String kind, Map<String, Object> a) {
    String type = (String) a.get("media_type");
    return obj("mal_id", a.get("id"), "url", base + "/" + kind + "/" + a.get("id") + "/" + slug(a.get("title")), "images", images(base, kind + "/" + a.get("id")),
        "title", a.get("title"), "type", TYPES.getOrDefault(type, ApiV2.title(type)), "start_year", Integer.parseInt(a.get("start_date").toString().substring(0, 4)));
  }

  private static Map<String, Object> schedule(Store st, Req r) {
    String filter = r.q().get("filter"), sfw = r.q().get("sfw");
    if (filter != null && !filter.matches("monday|tuesday|wednesday|thursday|friday|saturday|sunday|other|unknown")) throw new IllegalArgumentException("filter");
    int limit = num(r, "limit", 25), page = num(r, "page", 1);
    if (limit < 1 || limit > 25 || page < 1) throw new IllegalArgumentException("limit/page");
    List<Object> all = new ArrayList<>();
    for (Map<String, Object> a : st.items("anime")) {
      Map<String, Object> b = m(a.get("broadcast"));
      String day = b == null ? "unknown" : (String) b.get("day_of_the_week");
      if ("currently_airing".equals(a.get("status")) && (filter == null || filter.equals(day))
          && (sfw == null || sfw.equals("false") || !"black".equals(a.get("nsfw")))) all.add(item(st, r.base(), a));
    }
    int from = Math.min(all.size(), (page - 1) * limit), to = Math.min(all.size(), from + limit);
    return obj("pagination", obj("last_visible_page", Math.max(1, (all.size() + limit - 1) / limit), "has_next_page", to < all.size()), "data", new ArrayList<>(all.subList(from, to)));
  }

  private static Map<String, Object> item(Store st, String base, Map<String, Object> a) {
    Object id = a.get("id"), start = a.get("start_date"), end = a.get("end_date"), dur = a.get("average_episode_duration");
    Map<String, Object> alt = m(a.get("alternative_titles")), b = m(a.get("broadcast")), season = m(a.get("start_season"));
    String day = b == null ? null : ApiV2.title(b.get("day_of_the_week") + "s"), time = b == null ? null : (String) b.get("start_time");
    Map<String, Object> trailer = obj();
    for (Object o : l(st.data.get("promos")))
      if (i(m(o).get("anime")) == i(id)) {
        String v = (String) m(o).get("video");
        trailer = obj("youtube_id", v, "url", "https://www.youtube.com/watch?v=" + v, "embed_url", "https://www.youtube.com/embed/" + v + "?enablejsapi=1&wmode=opaque&autoplay=1");
      }
    // Producers, licensors, explicit genres, themes and demographics are always empty lists here,
    // while the real schedule entries list them where the title has any.
    return obj("mal_id", id, "url", base + "/anime/" + id + "/" + slug(a.get("title")), "images", images(base, "anime/" + id), "trailer", trailer,
        "title", a.get("title"), "title_english", alt.get("en"), "title_japanese", alt.get("ja"), "title_synonyms", alt.get("synonyms"),
        "type", TYPES.get(a.get("media_type")), "source", ApiV2.title((String) a.get("source")).replace(" N", " n"),
        "episodes", i(a.get("num_episodes")) == 0 ? null : a.get("num_episodes"), "status", STATUS.get(a.get("status")),
        "airing", "currently_airing".equals(a.get("status")),
        "aired", obj("from", iso(start), "to", iso(end), "string", start + " to " + (end == null ? "?" : end)),
        "duration", dur == null ? "Unknown" : i(dur) / 60 + " min per ep", "rating", RATINGS.get(a.get("rating")), "score", a.get("mean"),
        "scored_by", a.get("num_scoring_users"), "rank", a.get("rank"), "popularity", a.get("popularity"), "members", a.get("num_list_users"),
        "favorites", a.get("num_favorites"), "synopsis", a.get("synopsis"), "season", season.get("season"), "year", season.get("year"),
        "broadcast", obj("day", day, "time", time, "timezone", b == null ? null : "Asia/Tokyo", "string", b == null ? "Unknown" : day + " at " + time + " (JST)"),
        "producers", List.of(), "licensors", List.of(), "studios", generic(base, st.data.get("studios"), a.get("studios"), "producer"),
        "genres", generic(base, st.data.get("genres"), a.get("genres"), "genre"), "explicit_genres", List.of(), "themes", List.of(), "demographics", List.of());
  }

  private static List<Object> generic(String base, Object all, Object names, String path) {
    return l(names).stream().map(n -> {
      int id = l(all).indexOf(n) + 1;
      return (Object) obj("mal_id", id, "type", "anime", "name", n, "url", base + "/anime/" + path + "/" + id + "/" + slug(n));
    }).toList();
  }

  private static String iso(Object date) {
    return date != null && date.toString().length() == 10 ? date + "T00:00:00+00:00" : null;
  }
}
