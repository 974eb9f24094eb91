package app.navigation;

import com.evdarex.rockmal.LinkHandlerActivity;

/**
 * What the activity component injects a LinkHandlerActivity through.
 */
public interface LinkHandlerActivityEntryPoint {
  void injectLinkHandlerActivity(LinkHandlerActivity activity);
}
