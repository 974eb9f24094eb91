// Stand-in for the service's REST API v2 (/v2/...): details, search, ranking, seasons, suggestions, the user and their lists.
package stubs;

import java.util.*;
import java.util.function.*;

import static stubs.StubServer.*;

final class ApiV2 {
  private static final List<String> ANIME_NODE = List.of("id", "title", "start_season", "num_episodes", "num_list_users", "media_type", "status", "mean", "broadcast");
  private static final List<String> MANGA_NODE = List.of("id", "title", "mean", "media_type", "num_volumes", "num_chapters", "num_list_users", "status", "start_date", "end_date");
  private static final Map<String, String> MANGA_TYPES = Map.of("manga", "manga", "oneshots", "one_shot", "doujin", "doujinshi",
      "lightnovels", "light_novel", "novels", "novel", "manhwa", "manhwa", "manhua", "manhua");
  private static final Comparator<Map<String, Object>> BY_MEAN = Comparator.comparingDouble(x -> -d(x.get("mean")));
  private static final Comparator<Map<String, Object>> BY_USERS = Comparator.comparingDouble(x -> -d(x.get("num_list_users")));

  static Res handle(Store st, Req r) {
    String[] p = r.path().substring(4).split("/");
    boolean get = r.method().equals("GET");
    if (p[0].equals("users") && p.length > 1 && p[1].equals("@me") && get) {
      if (p.length == 2) return json(200, user(st, r));
      if (p.length == 3 && p[2].matches("(anime|manga)list")) return json(200, userList(st, r, p[2].substring(0, 5)));
      return null;
    }
    if (!p[0].matches("anime|manga")) return null;
    String kind = p[0];
    if (p.length == 1 && get) return json(200, search(st, r, kind));
    if (p.length == 2 && p[1].equals("ranking") && get) return json(200, ranking(st, r, kind));
    if (p.length == 2 && p[1].equals("suggestions") && get && kind.equals("anime"))
      return json(200, page(r, nodes(r, kind, st.items(kind).stream().filter(a -> st.status(kind, i(a.get("id"))) == null).sorted(BY_MEAN).toList()), 100));
    if (p.length == 4 && p[1].equals("season") && get && kind.equals("anime")) return json(200, season(st, r, p[2], p[3]));
    if (!p[1].matches("\\d{1,9}")) return null;
    int id = Integer.parseInt(p[1]);
    Map<String, Object> item = st.item(kind, id);
    if (item == null) return error(404, "not_found");
    if (p.length == 2 && get) return json(200, details(st, r.base(), kind, item));
    if (p.length == 3 && p[2].equals("my_list_status")) {
      if (r.method().equals("PATCH")) return json(200, st.update(kind, id, r.form()));
      if (r.method().equals("DELETE")) return st.delete(kind, id) ? json(200, List.of()) : error(404, "not_found");
    }
    return null;
  }

  static Map<String, Object> node(String kind, Map<String, Object> a, String base) {
    Map<String, Object> n = new LinkedHashMap<>();
    for (String k : kind.equals("anime") ? ANIME_NODE : MANGA_NODE) n.put(k, a.get(k));
    n.put("main_picture", picture(base, kind, a));
    return n;
  }

  static Map<String, Object> picture(String base, String kind, Map<String, Object> a) {
    return obj("medium", img(base, kind + "/" + a.get("id")), "large", img(base, kind + "/" + a.get("id") + "l"));
  }

  private static boolean allowed(Req r, Map<String, Object> a) {
    String n = r.q().get("nsfw");
    return !"black".equals(a.get("nsfw")) || "true".equals(n) || "1".equals(n);
  }

  private static List<Object> nodes(Req r, String kind, List<Map<String, Object>> items) {
    List<Object> out = new ArrayList<>();
    for (Map<String, Object> a : items) if (allowed(r, a)) out.add(obj("node", node(kind, a, r.base())));
    return out;
  }

  static Map<String, Object> page(Req r, List<?> rows, int def) {
    int limit = num(r, "limit", def), offset = num(r, "offset", 0);
    if (limit < 1 || offset < 0) throw new IllegalArgumentException("limit/offset");
    int from = Math.min(offset, rows.size()), to = from + Math.min(limit, rows.size() - from);
    Map<String, Object> paging = new LinkedHashMap<>();
    if (to < rows.size()) paging.put("next", link(r, to, limit));
    if (offset > 0) paging.put("previous", link(r, Math.max(0, offset - limit), limit));
    return obj("data", new ArrayList<>(rows.subList(from, to)), "paging", paging);
  }

  private static String link(Req r, int offset, int limit) {
    Map<String, String> q = new LinkedHashMap<>(r.q());
    q.put("offset", "" + offset);
    q.put("limit", "" + limit);
    StringJoiner j = new StringJoiner("&");
    q.forEach((k, v) -> j.add(enc(k) + "=" + enc(v)));
    return r.base() + r.path() + "?" + j;
  }

  private static Map<String, Object> details(Store st, String base, String kind, Map<String, Object> a) {
    Map<String, Object> d = new LinkedHashMap<>(a);
    d.keySet().removeAll(List.of("op", "ed", "num_favorites"));
    d.putIfAbsent("nsfw", "white");
    d.put("main_picture", picture(base, kind, a));
    d.put("genres", named(st.data.get("genres"), a.get("genres")));
    for (String rk : List.of("anime", "manga")) {
      List<Object> rel = new ArrayList<>();
      for (Object o : l(a.get("related_" + rk))) {
        String type = (String) l(o).get(1);
        rel.add(obj("node", node(rk, st.item(rk, i(l(o).get(0))), base), "relation_type", type, "relation_type_formatted", title(type)));
      }
      d.put("related_" + rk, rel);
    }
    d.put("my_list_status", st.status(kind, i(a.get("id"))));
    if (kind.equals("manga")) {
      d.put("authors", l(a.get("authors")).stream().map(o -> obj("node", obj("id", l(o).get(0), "first_name", l(o).get(1), "last_name", l(o).get(2)), "role", l(o).get(3))).toList());
      d.put("serialization", l(a.get("serialization")).stream().map(o -> obj("node", obj("id", l(o).get(0), "name", l(o).get(1)))).toList());
      return d;
    }
    d.put("studios", named(st.data.get("studios"), a.get("studios")));
    for (String t : List.of("op", "ed")) {
      List<Object> themes = new ArrayList<>(), texts = l(a.get(t));
      // Theme ids are made up from the anime id, unlike the service's own ids: for anime 5, the
      // second opening gets 5*100+0+1+1 = 502 and the first ending gets 500+50+0+1 = 551.
      for (int n = 0; n < texts.size(); n++) themes.add(obj("id", i(a.get("id")) * 100 + (t.equals("op") ? 0 : 50) + n + 1, "anime_id", a.get("id"), "text", texts.get(n)));
      d.put(t.equals("op") ? "opening_themes" : "ending_themes", themes);
    }
    int users = i(a.get("num_list_users"));
    // Status counts are fixed shares of num_list_users, not the member counts the service reports:
    // 1000 users of a finished show give 40 watching, 720 completed, 50 on hold, 60 dropped, and
    // the remaining 130 plan to watch.
    double[] f = switch ((String) a.get("status")) {
      case "not_yet_aired" -> new double[]{0, 0, 0, 0};
      case "currently_airing" -> new double[]{.7, 0, .04, .05};
      default -> new double[]{.04, .72, .05, .06};
    };
    long[] n = new long[4];
    for (int k = 0; k < 4; k++) n[k] = Math.round(users * f[k]);
    d.put("statistics", obj("status", obj("watching", "" + n[0], "completed", "" + n[1], "on_hold", "" + n[2], "dropped", "" + n[3],
        "plan_to_watch", "" + (users - n[0] - n[1] - n[2] - n[3])), "num_list_users", users));
    return d;
  }

  private static List<Object> named(Object all, Object names) {
    // Genre and studio ids are a name's place in the store's list plus one, so a name missing from
    // that list gets 0, unlike the service's fixed ids.
    return l(names).stream().map(nm -> (Object) obj("id", l(all).indexOf(nm) + 1, "name", nm)).toList();
  }

  static String title(String s) {
    StringBuilder b = new StringBuilder();
    for (String w : s.split("_")) b.append(b.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
    return b.toString();
  }

  private static Map<String, Object> user(Store st, Req r) {
    Map<String, Object> u = st.user;
    Map<String, Number> s = st.stats("anime");
    return obj("id", u.get("id"), "name", u.get("name"), "picture", img(r.base(), "userimages/" + u.get("id")), "gender", u.get("gender"),
        "birthday", u.get("birthday"), "location", u.get("location"), "joined_at", u.get("joined_at"), "anime_statistics", obj(
            "num_items_watching", s.get("watching"), "num_items_completed", s.get("completed"), "num_items_on_hold", s.get("on_hold"),
            "num_items_dropped", s.get("dropped"), "num_items_plan_to_watch", s.get("plan_to_watch"), "num_items", s.get("total"),
            "num_days_watched", s.get("days"), "num_days_watching", s.get("days_watching"), "num_days_completed", s.get("days_completed"),
            "num_days_on_hold", s.get("days_on_hold"), "num_days_dropped", s.get("days_dropped"), "num_days", s.get("days"),
            "num_episodes", s.get("units"), "num_times_rewatched", s.get("re"), "mean_score", s.get("mean")));
  }

  private static Map<String, Object> userList(Store st, Req r, String kind) {
    String status = r.q().get("status"), sort = r.q().get("sort");
    if (status != null && !Store.STATUSES.get(kind).contains(status)) throw new IllegalArgumentException("status");
    List<Map<String, Object>> es = new ArrayList<>(st.entries(kind).stream().filter(e -> status == null || status.equals(e.get("status"))).toList());
    Comparator<Map<String, Object>> c = sort == null ? null : switch (sort.replace(kind + "_", "x_")) {
      case "list_score" -> Comparator.comparingInt(e -> -i(e.get("score")));
      case "list_updated_at" -> Comparator.comparing((Map<String, Object> e) -> (String) e.get("updated_at")).reversed();
      case "x_title" -> Comparator.comparing(e -> st.item(kind, i(e.get("id"))).get("title").toString().toLowerCase());
      case "x_start_date" -> Comparator.comparing(e -> "" + st.item(kind, i(e.get("id"))).getOrDefault("start_date", ""), Comparator.reverseOrder());
      default -> throw new IllegalArgumentException("sort");
    };
    if (c != null) es.sort(c);
    List<Object> rows = new ArrayList<>();
    for (Map<String, Object> e : es) {
      Map<String, Object> a = st.item(kind, i(e.get("id")));
      if (allowed(r, a)) rows.add(obj("node", node(kind, a, r.base()), "list_status", Store.listStatus(kind, e)));
    }
    return page(r, rows, 10);
  }

  private static Map<String, Object> ranking(Store st, Req r, String kind) {
    String t = r.q().getOrDefault("ranking_type", "all");
    Predicate<Map<String, Object>> f = a -> true;
    Comparator<Map<String, Object>> c = BY_MEAN;
    if (t.equals("bypopularity")) c = BY_USERS;
    else if (t.equals("favorite")) c = Comparator.comparingDouble(x -> -d(x.get("num_favorites")));
    else if (kind.equals("anime") && t.equals("airing")) f = a -> "currently_airing".equals(a.get("status"));
    else if (kind.equals("anime") && t.equals("upcoming")) { f = a -> "not_yet_aired".equals(a.get("status")); c = BY_USERS; }
    else if (kind.equals("anime") && t.matches("tv|ova|movie|special")) f = a -> t.equals(a.get("media_type"));
    else if (kind.equals("manga") && MANGA_TYPES.containsKey(t)) f = a -> MANGA_TYPES.get(t).equals(a.get("media_type"));
    else if (!t.equals("all")) throw new IllegalArgumentException("ranking_type");
    List<Object> rows = new ArrayList<>();
    for (Map<String, Object> a : st.items(kind).stream().filter(f).sorted(c).toList())
      if (allowed(r, a)) rows.add(obj("node", node(kind, a, r.base()), "ranking", obj("rank", rows.size() + 1)));
    return page(r, rows, 100);
  }

  private static Map<String, Object> season(Store st, Req r, String year, String season) {
    int y = Integer.parseInt(year);
    if (!season.matches("winter|spring|summer|fall")) throw new IllegalArgumentException("season");
    String sort = r.q().get("sort");
    List<Map<String, Object>> in = new ArrayList<>(st.items("anime").stream().filter(a -> {
      Map<String, Object> s = m(a.get("start_season"));
      return s != null && i(s.get("year")) == y && season.equals(s.get("season"));
    }).toList());
    if ("anime_score".equals(sort)) in.sort(BY_MEAN);
    else if ("anime_num_list_users".equals(sort)) in.sort(BY_USERS);
    else if (sort != null) throw new IllegalArgumentException("sort");
    Map<String, Object> res = page(r, nodes(r, "anime", in), 100);
    res.put("season", obj("year", y, "season", season));
    return res;
  }

  private static Map<String, Object> search(Store st, Req r, String kind) {
    String q = r.q().getOrDefault("q", "").toLowerCase();
    if (q.isBlank()) throw new IllegalArgumentException("q");
    return page(r, nodes(r, kind, st.items(kind).stream().filter(a -> {
      Map<String, Object> alt = m(a.get("alternative_titles"));
      List<Object> names = new ArrayList<>(l(alt.get("synonyms")));
      names.addAll(List.of(a.get("title"), alt.get("en"), alt.get("ja")));
      return names.stream().anyMatch(n -> n.toString().toLowerCase().contains(q));
    }).toList()), 100);
  }
}
