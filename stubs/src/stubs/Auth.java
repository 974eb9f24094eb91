// Stand-in for the sign-in service (/v1/oauth2/authorize and /v1/oauth2/token, PKCE "plain") and the bearer tokens it issues.
package stubs;

import java.security.*;
import java.util.*;

import static stubs.StubServer.*;

final class Auth {
  static final String REDIRECT = "rockmal://rockmal.redirect.link/";
  private final Map<String, String> codes = new HashMap<>(), refreshTokens = new HashMap<>();
  private final Set<String> accessTokens = new HashSet<>();
  private final SecureRandom random = new SecureRandom();

  synchronized Res handle(Req r) {
    Map<String, String> q = r.q(), f = r.form();
    if (r.path().equals("/v1/oauth2/authorize") && r.method().equals("GET")) {
      String challenge = q.get("code_challenge"), redirect = q.get("redirect_uri"), method = q.get("code_challenge_method");
      if (!"code".equals(q.get("response_type")) || blank(q.get("client_id")) || blank(challenge)
          || redirect != null && !redirect.equals(REDIRECT) || method != null && !method.equals("plain")) return error(400, "invalid_request");
      String code = token();
      codes.put(code, challenge);
      return new Res(302, null, new byte[0], REDIRECT + "?code=" + code + (q.containsKey("state") ? "&state=" + enc(q.get("state")) : ""));
    }
    if (!r.path().equals("/v1/oauth2/token") || !r.method().equals("POST")) return null;
    String grant = f.get("grant_type");
    if ("authorization_code".equals(grant)) {
      String challenge = f.get("code") == null ? null : codes.remove(f.get("code"));
      if (challenge == null || !challenge.equals(f.get("code_verifier"))) return error(400, "invalid_grant");
    } else if ("refresh_token".equals(grant)) {
      String old = f.get("refresh_token") == null ? null : refreshTokens.remove(f.get("refresh_token"));
      if (old == null) return error(400, "invalid_grant");
      accessTokens.remove(old);
    } else return error(400, "unsupported_grant_type");
    String access = token(), refresh = token();
    accessTokens.add(access);
    refreshTokens.put(refresh, access);
    // These tokens never expire here: an access token stays valid until its refresh token is used
    // or the server stops, whereas under OAuth 2.0 expires_in is the token's lifetime in seconds.
    return json(200, obj("token_type", "Bearer", "expires_in", 2678400, "access_token", access, "refresh_token", refresh));
  }

  synchronized boolean valid(String header) {
    return header != null && header.startsWith("Bearer ") && accessTokens.contains(header.substring(7).trim());
  }

  private String token() {
    byte[] b = new byte[32];
    random.nextBytes(b);
    return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
  }

  private static boolean blank(String s) {
    return s == null || s.isBlank();
  }
}
