package app.navigation;

import com.evdarex.rockmal.MainActivity;

/**
 * What the activity component injects a MainActivity through.
 */
public interface MainActivityEntryPoint {
  void injectMainActivity(MainActivity activity);
}
