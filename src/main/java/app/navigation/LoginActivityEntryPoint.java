package app.navigation;

import com.evdarex.rockmal.login.LoginActivity;

/**
 * What the activity component injects a LoginActivity through.
 */
public interface LoginActivityEntryPoint {
  void injectLoginActivity(LoginActivity activity);
}
