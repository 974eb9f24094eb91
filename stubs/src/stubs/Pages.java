// Stand-in for the three scraped HTML pages: /news, /watch/promotion and /history/{username}.
package stubs;

import java.time.*;
import java.time.format.*;
import java.util.*;

import static stubs.StubServer.*;

final class Pages {
  private static final DateTimeFormatter WHEN = DateTimeFormatter.ofPattern("MMM d, yyyy h:mm a", Locale.US);

  static Res handle(Store st, Req r) {
    String p = r.path(), base = r.base();
    StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>\n");
    if (p.equals("/news")) {
      for (Object o : l(st.data.get("news"))) {
        Map<String, Object> n = m(o);
        String link = "/news/" + n.get("id");
        b.append("<div class=\"news-unit clearfix rect\"><a class=\"image-link\" href=\"").append(link).append("\"><img src=\"")
            .append(base).append("/r/100x156/images/news/").append(n.get("id")).append(".png\"></a><div class=\"information\"><p class=\"title\"><a href=\"")
            .append(link).append("\">").append(esc(n.get("title"))).append("</a></p><div class=\"text\">").append(esc(n.get("text")))
            .append("</div><p class=\"info di-ib\">").append(esc(n.get("date"))).append(" by <a href=\"/profile/").append(esc(n.get("author")))
            .append("\">").append(esc(n.get("author"))).append("</a></p></div></div>\n");
      }
    } else if (p.equals("/watch/promotion")) {
      for (Object o : l(st.data.get("promos"))) {
        Map<String, Object> v = m(o), a = st.item("anime", i(v.get("anime")));
        b.append("<div class=\"video-list-outer-vertical\"><a class=\"video-list\" href=\"https://www.youtube.com/embed/").append(v.get("video"))
            .append("?enablejsapi=1&amp;wmode=opaque&amp;autoplay=1\"><img src=\"").append(img(base, "anime/" + a.get("id")))
            .append("\"></a><div class=\"info-container\"><a class=\"mr4\" href=\"/anime/").append(a.get("id")).append("/").append(slug(a.get("title")))
            .append("\">").append(esc(a.get("title"))).append("</a><div class=\"title\">").append(esc(v.get("name"))).append("</div></div></div>\n");
      }
    } else if (p.startsWith("/history/")) {
      if (!p.substring(9).equalsIgnoreCase((String) st.user.get("name"))) return html(404, "<html><body><h1>404 Not Found</h1></body></html>");
      b.append("<table>\n");
      for (String kind : List.of("anime", "manga")) {
        String unit = kind.equals("anime") ? "num_episodes_watched" : "num_chapters_read";
        List<Map<String, Object>> es = new ArrayList<>(st.entries(kind).stream().filter(e -> i(e.get(unit)) > 0).toList());
        es.sort(Comparator.comparing((Map<String, Object> e) -> (String) e.get("updated_at")).reversed());
        if (es.isEmpty()) continue;
        b.append("<tr><td class=\"normal_header\" colspan=\"2\"><div>").append(ApiV2.title(kind)).append(" History <span>(").append(es.size()).append(")</span></div></td></tr>\n");
        for (Map<String, Object> e : es)
          b.append("<tr><td class=\"borderClass\"><a href=\"/").append(kind).append(".php?id=").append(e.get("id")).append("\">")
              .append(esc(st.item(kind, i(e.get("id"))).get("title"))).append("</a> ").append(kind.equals("anime") ? "ep. " : "chap. ")
              .append("<strong>").append(e.get(unit)).append("</strong></td><td class=\"borderClass\" align=\"right\">")
              .append(OffsetDateTime.parse((String) e.get("updated_at")).format(WHEN)).append("</td></tr>\n");
      }
      b.append("</table>\n");
    } else return null;
    return html(200, b.append("</body></html>\n").toString());
  }

  private static String esc(Object s) {
    return s.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
