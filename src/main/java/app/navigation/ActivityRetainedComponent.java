package app.navigation;

/**
 * The activity-retained component; the view model components hang off it.
 */
public final class ActivityRetainedComponent {
  public final SingletonComponent singletonComponent;

  public ActivityRetainedComponent(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
