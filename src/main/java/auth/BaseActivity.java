/*
 * Injects the activity's members once its context first becomes available, by casting the
 * generated component to RefreshTokenActivityEntryPoint and passing itself as a
 * RefreshTokenActivity.
 */
package auth;

import com.evdarex.rockmal.refreshToken.RefreshTokenActivity;

import app.navigation.GeneratedActivity;
import app.navigation.RefreshTokenActivityEntryPoint;

/**
 * The generated base of RefreshTokenActivity.
 */
public abstract class BaseActivity extends GeneratedActivity {
  public BaseActivity() {
    addOnContextAvailableListener(context -> {
      // The injected flag is set before the call, so a later run of the listener does not inject
      // again.
      if (!injected) {
        injected = true;
        ((RefreshTokenActivityEntryPoint) generatedComponent()).injectRefreshTokenActivity((RefreshTokenActivity) this);
      }
    });
  }
}
