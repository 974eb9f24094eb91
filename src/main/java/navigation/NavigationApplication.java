package navigation;

import android.app.Application;

import com.evdarex.rockmal.RockMal;

import app.navigation.BaseSingletonComponent;
import app.navigation.SingletonComponent;
import core.AppModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import network.ServiceModule;

/**
 * The application base a Hilt application gets: it creates the singleton component once and injects
 * the application in onCreate.
 */
public abstract class NavigationApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  // The component's third module slot is never read, so it gets no instance.
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> new SingletonComponent(new ApplicationContextModule(NavigationApplication.this),
          new ServiceModule(), null, new AppModule()));

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((BaseSingletonComponent) generatedComponent()).injectRockMal((RockMal) this);
    }
    super.onCreate();
  }
}
