// Stand-in for every remote host the app talks to: one local HTTP server that routes by path (see Auth, ApiV2, ApiV4, Pages).
package stubs;

import com.squareup.moshi.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
  static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

  record Req(String method, String path, Map<String, String> q, Map<String, String> form, String base, String auth) {}

  record Res(int code, String type, byte[] body, String location) {}

  private final ExecutorService pool = Executors.newFixedThreadPool(4);
  private final HttpServer server;
  private final Store store;
  private final Auth auth = new Auth();
  private final byte[] png;

  private StubServer(int port) throws IOException {
    store = new Store(read("data.json"));
    png = read("placeholder.png");
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.setExecutor(pool);
    server.start();
  }

  public static StubServer start(int port) throws IOException {
    return new StubServer(port);
  }

  public int port() {
    return server.getAddress().getPort();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + port();
  }

  public void stop() {
    server.stop(0);
    pool.shutdownNow();
  }

  public static void main(String[] args) throws IOException {
    System.out.println("Serving on " + start(Integer.parseInt(args[0])).baseUrl());
  }

  private static byte[] read(String name) throws IOException {
    try (InputStream in = StubServer.class.getResourceAsStream("/stubs/" + name)) {
      if (in == null) throw new FileNotFoundException("/stubs/" + name + " is not on the class path");
      return in.readAllBytes();
    }
  }

  private void handle(HttpExchange ex) throws IOException {
    Res r;
    try {
      var h = ex.getRequestHeaders();
      String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
      String ct = h.getFirst("Content-Type");
      r = route(new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), parse(ex.getRequestURI().getRawQuery()),
          parse(ct != null && ct.contains("x-www-form-urlencoded") ? body : null),
          h.getFirst("Host") == null ? baseUrl() : "http://" + h.getFirst("Host"), h.getFirst("Authorization")));
    } catch (IllegalArgumentException e) {
      r = error(400, "invalid_parameter");
    } catch (RuntimeException e) {
      e.printStackTrace();
      r = error(500, "internal_error");
    }
    if (r.location() != null) ex.getResponseHeaders().set("Location", r.location());
    if (r.type() != null) ex.getResponseHeaders().set("Content-Type", r.type());
    ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
    if (r.body().length > 0) ex.getResponseBody().write(r.body());
    ex.close();
  }

  private Res route(Req r) {
    String p = r.path();
    Res res = null;
    // Every image path gets the same placeholder PNG, whereas the real image hosts return the
    // picture for the requested path.
    if (p.startsWith("/images/") || p.startsWith("/r/") || p.startsWith("/vi/")) res = new Res(200, "image/png", png, null);
    else if (p.startsWith("/v1/oauth2/")) res = auth.handle(r);
    else if (p.startsWith("/v2/")) res = auth.valid(r.auth()) ? ApiV2.handle(store, r) : error(401, "invalid_token");
    else if (p.startsWith("/v4/")) res = ApiV4.handle(store, r);
    else if (r.method().equals("GET")) res = Pages.handle(store, r);
    return res != null ? res : error(404, "not_found");
  }

  static Res json(int code, Object o) {
    return new Res(code, "application/json; charset=utf-8", JSON.toJson(o).getBytes(UTF_8), null);
  }

  static Res error(int code, String e) {
    return json(code, Map.of("error", e));
  }

  static Res html(int code, String s) {
    return new Res(code, "text/html; charset=utf-8", s.getBytes(UTF_8), null);
  }

  static Map<String, String> parse(String raw) {
    Map<String, String> m = new LinkedHashMap<>();
    if (raw != null && !raw.isEmpty())
      for (String kv : raw.split("&")) {
        int i = kv.indexOf('=');
        m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
      }
    return m;
  }

  static String enc(String s) {
    return URLEncoder.encode(s, UTF_8);
  }

  static int num(Req r, String k, int def) {
    String v = r.q().get(k);
    return v == null || v.isEmpty() ? def : Integer.parseInt(v);
  }

  static Map<String, Object> obj(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  @SuppressWarnings("unchecked")
  static Map<String, Object> m(Object o) {
    return (Map<String, Object>) o;
  }

  @SuppressWarnings("unchecked")
  static List<Object> l(Object o) {
    return o == null ? List.of() : (List<Object>) o;
  }

  static int i(Object o) {
    return ((Number) o).intValue();
  }

  static double d(Object o) {
    return o == null ? -1 : ((Number) o).doubleValue();
  }

  static String img(String base, String path) {
    return base + "/images/" + path + ".png";
  }

  static String slug(Object title) {
    return title.toString().replaceAll("[^A-Za-z0-9]+", "_").replaceAll("^_|_$", "");
  }
}
