package app.navigation;

import com.evdarex.rockmal.LinkHandlerActivity;

/**
 * Injects a LinkHandlerActivity once per instance. The injected flag turns later calls into
 * no-ops.
 */
public final class LinkHandlerInjector implements b.b_2 {
  public final GeneratedComponentActivity activity;

  public LinkHandlerInjector(GeneratedComponentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    GeneratedComponentActivity activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      ((LinkHandlerActivityEntryPoint) activity.e()).injectLinkHandlerActivity((LinkHandlerActivity) activity);
    }
  }
}
