package app.navigation;

import androidx.activity.ComponentActivity;

public abstract class GeneratedComponentActivity extends ComponentActivity implements y8.b_2 {
  /**
   * Kept volatile so the unlocked null check in e() sees a manager fully built inside the lock.
   */
  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  public final Object componentLock = new Object();

  /**
   * Set to true on first injection so repeat injector calls skip it.
   */
  public boolean injected = false;

  public GeneratedComponentActivity() {
    x(new LinkHandlerInjector(this));
  }

  @Override
  public final Object e() {
    // lazily creates the component manager with double-checked locking
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.a_2(this);
        }
      }
    }
    return this.componentManager.e();
  }

  @Override
  public final androidx.lifecycle.f0.b_2 j() {
    return w8.a_2.a(this, super.j());
  }
}
