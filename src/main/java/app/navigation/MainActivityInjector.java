package app.navigation;

import com.evdarex.rockmal.MainActivity;

/**
 * Uses the same guard as LinkHandlerInjector: after the first injection, the injected flag makes
 * further calls do nothing.
 */
public final class MainActivityInjector implements b.b_2 {
  public final GeneratedMainActivity activity;

  public MainActivityInjector(GeneratedMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    GeneratedMainActivity activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      ((MainActivityEntryPoint) activity.e()).injectMainActivity((MainActivity) activity);
    }
  }
}
