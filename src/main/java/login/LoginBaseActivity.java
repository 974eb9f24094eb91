/*
 * Injects LoginActivity's dependencies through the generated component once a context becomes
 * available.
 */
package login;

import com.evdarex.rockmal.login.LoginActivity;

import app.navigation.GeneratedActivity;
import app.navigation.LoginActivityEntryPoint;

/**
 * The generated base of LoginActivity.
 */
public abstract class LoginBaseActivity extends GeneratedActivity {
  public LoginBaseActivity() {
    addOnContextAvailableListener(context -> {
      // The flag prevents injecting again on a later context event.
      if (!injected) {
        injected = true;
        ((LoginActivityEntryPoint) generatedComponent()).injectLoginActivity((LoginActivity) this);
      }
    });
  }
}
