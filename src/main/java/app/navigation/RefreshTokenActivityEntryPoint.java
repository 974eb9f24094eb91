package app.navigation;

import com.evdarex.rockmal.refreshToken.RefreshTokenActivity;

/**
 * What the activity component injects a RefreshTokenActivity through.
 */
public interface RefreshTokenActivityEntryPoint {
  void injectRefreshTokenActivity(RefreshTokenActivity activity);
}
