package app.navigation;

/**
 * Builds the component that lives as long as an activity across configuration changes.
 */
public final class ActivityRetainedComponentBuilder {
  private final SingletonComponent singletonComponent;

  public ActivityRetainedComponentBuilder(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  public ActivityRetainedComponent build() {
    return new ActivityRetainedComponent(singletonComponent);
  }
}
