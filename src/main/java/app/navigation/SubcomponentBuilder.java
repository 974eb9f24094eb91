package app.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Carries the singleton and retained components, and builds the view model component from them.
 */
public final class SubcomponentBuilder implements ViewModelComponentBuilder {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public SubcomponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  // The view models take neither the handle nor the lifecycle.
  @Override
  public SubcomponentBuilder savedStateHandle(SavedStateHandle handle) {
    return this;
  }

  @Override
  public SubcomponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    return this;
  }

  @Override
  public ViewModelFactories build() {
    return new ViewModelFactories(singletonComponent, activityRetainedComponent);
  }
}
