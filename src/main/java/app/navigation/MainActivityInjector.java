/*
 * Listener that injects a MainActivity once, through MainActivityEntryPoint on its component, when
 * the context becomes available.
 */
package app.navigation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evdarex.rockmal.MainActivity;

public final class MainActivityInjector implements OnContextAvailableListener {
  public final GeneratedMainActivity activity;

  public MainActivityInjector(GeneratedMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    GeneratedMainActivity activity = this.activity;
    if (!activity.injected) {
      // The flag is set first, so later dispatches do nothing. The cast requires the activity to
      // be a MainActivity.
      activity.injected = true;
      ((MainActivityEntryPoint) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
    }
  }
}
