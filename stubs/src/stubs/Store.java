// Stand-in for the service's catalogue and the signed-in user's account: the data set /stubs/data.json plus in-memory list changes.
package stubs;

import java.io.*;
import java.time.*;
import java.time.format.*;
import java.time.temporal.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.StubServer.*;

final class Store {
  static final Map<String, List<String>> STATUSES = Map.of(
      "anime", List.of("watching", "completed", "on_hold", "dropped", "plan_to_watch"),
      "manga", List.of("reading", "completed", "on_hold", "dropped", "plan_to_read"));
  final Map<String, Object> data, user;
  /**
   * List changes are held only in memory and are lost when the server stops, whereas the real
   * service keeps the user's list changes.
   */
  private final Map<String, Map<Integer, Map<String, Object>>> items = new LinkedHashMap<>(), lists = new LinkedHashMap<>();

  Store(byte[] json) throws IOException {
    data = m(norm(JSON.fromJson(new String(json, UTF_8))));
    user = m(data.get("user"));
    for (String k : STATUSES.keySet()) {
      Map<Integer, Map<String, Object>> byId = new LinkedHashMap<>(), list = new LinkedHashMap<>();
      for (Object o : l(data.get(k))) byId.put(i(m(o).get("id")), m(o));
      for (Object o : l(data.get(k + "list"))) list.put(i(m(o).get("id")), m(o));
      items.put(k, byId);
      lists.put(k, list);
      rank(byId.values(), "rank", Comparator.comparingDouble(x -> -d(x.get("mean"))), true);
      rank(byId.values(), "popularity", Comparator.comparingDouble(x -> -d(x.get("num_list_users"))), false);
    }
  }

  private static void rank(Iterable<Map<String, Object>> all, String key, Comparator<Map<String, Object>> c, boolean scoredOnly) {
    List<Map<String, Object>> l = new ArrayList<>();
    all.forEach(x -> { if (!scoredOnly || x.get("mean") != null) l.add(x); });
    l.sort(c);
    for (int n = 0; n < l.size(); n++) l.get(n).put(key, n + 1);
  }

  private static Object norm(Object o) {
    if (o instanceof Double x && x == Math.rint(x) && Math.abs(x) < 1e9) return x.intValue();
    if (o instanceof Map<?, ?>) m(o).replaceAll((k, v) -> norm(v));
    if (o instanceof List<?>) l(o).replaceAll(Store::norm);
    return o;
  }

  List<Map<String, Object>> items(String kind) {
    return new ArrayList<>(items.get(kind).values());
  }

  Map<String, Object> item(String kind, int id) {
    return items.get(kind).get(id);
  }

  synchronized List<Map<String, Object>> entries(String kind) {
    List<Map<String, Object>> out = new ArrayList<>();
    lists.get(kind).values().forEach(e -> out.add(new LinkedHashMap<>(e)));
    return out;
  }

  synchronized Map<String, Object> status(String kind, int id) {
    Map<String, Object> e = lists.get(kind).get(id);
    return e == null ? null : listStatus(kind, e);
  }

  static Map<String, Object> listStatus(String kind, Map<String, Object> e) {
    Map<String, Object> s = new LinkedHashMap<>(e);
    s.remove("id");
    s.putIfAbsent(kind.equals("anime") ? "is_rewatching" : "is_rereading", false);
    return s;
  }

  synchronized Map<String, Object> update(String kind, int id, Map<String, String> form) {
    boolean anime = kind.equals("anime");
    Map<String, Object> old = lists.get(kind).get(id);
    Map<String, Object> e = old != null ? new LinkedHashMap<>(old) : anime
        ? obj("id", id, "status", "plan_to_watch", "score", 0, "num_episodes_watched", 0)
        : obj("id", id, "status", "plan_to_read", "score", 0, "num_chapters_read", 0, "num_volumes_read", 0);
    form.forEach((k, v) -> {
      switch (k) {
        case "status" -> {
          if (!STATUSES.get(kind).contains(v)) throw new IllegalArgumentException(v);
          e.put(k, v);
        }
        case "score", "num_watched_episodes", "num_chapters_read", "num_volumes_read" -> {
          int n = Integer.parseInt(v);
          if (n < 0 || k.equals("score") && n > 10) throw new IllegalArgumentException(k);
          e.put(k.equals("num_watched_episodes") ? "num_episodes_watched" : k, n);
        }
        case "start_date", "finish_date" -> {
          if (v.isEmpty()) e.remove(k);
          else e.put(k, v);
        }
        default -> { }
      }
    });
    e.put("updated_at", OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)
        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")));
    lists.get(kind).put(id, e);
    return listStatus(kind, e);
  }

  synchronized boolean delete(String kind, int id) {
    return lists.get(kind).remove(id) != null;
  }

  synchronized Map<String, Number> stats(String kind) {
    boolean anime = kind.equals("anime");
    Map<String, Number> s = new LinkedHashMap<>();
    STATUSES.get(kind).forEach(st -> { s.put(st, 0); s.put("days_" + st, 0.0); });
    double days = 0, sum = 0;
    int units = 0, volumes = 0, re = 0, scored = 0;
    for (Map<String, Object> e : lists.get(kind).values()) {
      String st = (String) e.get("status");
      int u = i(e.get(anime ? "num_episodes_watched" : "num_chapters_read"));
      Object dur = item(kind, i(e.get("id"))).get("average_episode_duration");
      double dd = u * (anime ? (dur == null ? 0 : i(dur)) : 300) / 86400.0;
      s.put(st, i(s.get(st)) + 1);
      s.put("days_" + st, d(s.get("days_" + st)) + dd);
      days += dd;
      units += u;
      volumes += anime ? 0 : i(e.get("num_volumes_read"));
      re += i(e.getOrDefault(anime ? "num_times_rewatched" : "num_times_reread", 0));
      if (i(e.get("score")) > 0) { sum += i(e.get("score")); scored++; }
    }
    s.replaceAll((k, v) -> v instanceof Double x ? round(x) : v);
    s.put("total", lists.get(kind).size());
    s.put("days", round(days));
    s.put("units", units);
    s.put("volumes", volumes);
    s.put("re", re);
    s.put("mean", scored == 0 ? 0.0 : round(sum / scored));
    return s;
  }

  private static double round(double x) {
    return Math.round(x * 100) / 100.0;
  }
}
