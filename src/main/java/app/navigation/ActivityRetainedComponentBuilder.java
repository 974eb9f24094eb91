package app.navigation;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the component that lives as long as an activity across configuration changes.
 */
public final class ActivityRetainedComponentBuilder
    implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  private final SingletonComponent singletonComponent;

  public ActivityRetainedComponentBuilder(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  // Nothing in the app asks for the retained SavedStateHandle, so the holder is not kept.
  @Override
  public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new ActivityRetainedComponent(singletonComponent);
  }
}
