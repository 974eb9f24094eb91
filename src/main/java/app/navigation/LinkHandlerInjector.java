/*
 * Listener that injects a LinkHandlerActivity once, through the entry point on its activity
 * component, when the context becomes available.
 */
package app.navigation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evdarex.rockmal.LinkHandlerActivity;

public final class LinkHandlerInjector implements OnContextAvailableListener {
  public final GeneratedComponentActivity activity;

  public LinkHandlerInjector(GeneratedComponentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    GeneratedComponentActivity activity = this.activity;
    if (!activity.injected) {
      // The flag is set before injecting, so a second dispatch skips injection. The activity must
      // be a LinkHandlerActivity, or the cast throws.
      activity.injected = true;
      ((LinkHandlerActivityEntryPoint) activity.generatedComponent()).injectLinkHandlerActivity((LinkHandlerActivity) activity);
    }
  }
}
