/*
 * Base activity that builds a Hilt ActivityComponentManager on first use and hands out its
 * component. The constructor registers a LinkHandlerInjector, so injection runs once the
 * activity's context becomes available. The default view model factory is wrapped so that view
 * models are resolved through the component, with the superclass factory as the fallback.
 */
package app.navigation;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedComponentActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the double-checked read in generatedComponent sees a fully built manager when
   * it was set on another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public GeneratedComponentActivity() {
    addOnContextAvailableListener(new LinkHandlerInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // lazily creates the component manager with double-checked locking
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
