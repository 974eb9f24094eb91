package network;

/**
 * The module of the Retrofit services; SingletonComponent holds its instance and builds the
 * services itself through ServiceFactory.
 */
public final class ServiceModule {
}
