package core;

/**
 * The module of the app-wide bindings (preferences); SingletonComponent holds its instance and
 * builds the bindings itself.
 */
public final class AppModule {
}
