package app.navigation;

/**
 * Only carries the singleton and retained components, and builds nothing itself.
 */
public final class SubcomponentBuilder implements v8.a_2 {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public SubcomponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

}
