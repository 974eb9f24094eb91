/*
 * Shares one singleton component with every activity component it builds, and passes itself to
 * each one, which hands both on to its view model component builders. Its lifecycle object is
 * created with this component and returned as is, so every caller sees the same one for as long as
 * this component lives.
 */
package app.navigation;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-retained component; the activity and view model components hang off it.
 */
public final class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  public final SingletonComponent singletonComponent;

  private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

  public ActivityRetainedComponent(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycle;
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // The activity component needs nothing from the activity itself.
    return new ActivityComponentBuilder() {
      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        // Returning the same builder lets the caller chain straight into build().
        return this;
      }

      @Override
      public ActivityComponent build() {
        // Each build gives a new activity component over the same two parents.
        return new ActivityComponent(singletonComponent, ActivityRetainedComponent.this);
      }
    };
  }
}
