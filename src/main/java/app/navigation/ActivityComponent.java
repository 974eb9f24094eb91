/*
 * Holds the singleton and activity-retained components it was built with and reaches everything
 * else through them. Each inject method fills prefManager from the singleton component's
 * preferences provider on every call; the refresh token one also asks a ViewModelProvider over the
 * activity for its view model. On the view model factory path, getHiltInternalFactoryFactory takes
 * its keys from one view model component it builds just to read them, and passes on a separate
 * fresh builder for the real ones.
 */
package app.navigation;

import androidx.lifecycle.ViewModelProvider;

import com.evdarex.rockmal.LinkHandlerActivity;
import com.evdarex.rockmal.MainActivity;
import com.evdarex.rockmal.login.LoginActivity;
import com.evdarex.rockmal.refreshToken.RefreshTokenActivity;

import java.util.HashMap;
import java.util.Map;

import app.auth.RefreshTokenViewModel;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component: it injects the activities and hands hilt-android's view model factories
 * the view model keys and the builder of the view model component.
 */
public final class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
    MainActivityEntryPoint, LinkHandlerActivityEntryPoint, LoginActivityEntryPoint, RefreshTokenActivityEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
  private final SingletonComponent singletonComponent;

  private final ActivityRetainedComponent activityRetainedComponent;

  public ActivityComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    activity.prefManager = singletonComponent.preferencesProvider.get();
  }

  @Override
  public void injectLinkHandlerActivity(LinkHandlerActivity activity) {
    activity.prefManager = singletonComponent.preferencesProvider.get();
  }

  @Override
  public void injectLoginActivity(LoginActivity activity) {
    activity.prefManager = singletonComponent.preferencesProvider.get();
  }

  @Override
  public void injectRefreshTokenActivity(RefreshTokenActivity activity) {
    activity.prefManager = singletonComponent.preferencesProvider.get();
    // Runs after prefManager is set; the provider takes the view model from the activity's store,
    // so one the activity already holds is returned rather than built again.
    activity.refreshTokenViewModel = new ViewModelProvider(activity).get(RefreshTokenViewModel.class);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
        getViewModelComponentBuilder());
  }

  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    Map<Class<?>, Boolean> keys = new HashMap<>();
    // Builds a whole view model component only to read which classes it maps; every key maps to
    // true, and a class name that can't be loaded throws inside getHiltViewModelMap.
    for (Class<?> key : getViewModelComponentBuilder().build().getHiltViewModelMap().keySet()) {
      keys.put(key, true);
    }
    return keys;
  }

  @Override
  public SubcomponentBuilder getViewModelComponentBuilder() {
    // A new builder on each call, so the key lookup and the factory each get their own.
    return new SubcomponentBuilder(singletonComponent, activityRetainedComponent);
  }
}
