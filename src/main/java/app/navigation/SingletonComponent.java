/*
 * Application-wide object graph. It keeps the modules it was given, and initialize wraps one
 * SingletonSwitchingProvider per binding in DoubleCheck, so PrefManager, the three API services,
 * Moshi, both converters and the Room database are each built on first get and reused afterwards.
 * SingletonSwitchingProvider.get picks what to build by its numeric id and pulls dependencies back
 * through this component's other provider fields. Those fields must therefore be set before the
 * first get. The component also injects the application object and creates builders for
 * activity-retained components that share it.
 */
package app.navigation;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import androidx.room.Room;

import com.evdarex.rockmal.RockMal;
import com.evdarex.rockmal.model.db.RockMalDatabase;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import api.JikanApiService;
import api.LoginService;
import api.MalApiService;
import api.ServiceFactory;
import converters.JikanConverters;
import converters.MalConverters;
import core.AppModule;
import network.ServiceModule;
import prefs.PrefManager;
import com.squareup.moshi.Moshi;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Reflection;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SingletonComponent extends BaseSingletonComponent {
  public final AppModule appModule;

  public final ApplicationContextModule applicationModule;

  public final ServiceModule serviceModule;

  public final Object activityRef;

  // Self reference handed to child builders so they reach these cached providers.
  public final SingletonComponent singletonComponent = this;

  public Provider<PrefManager> preferencesProvider;

  public Provider<LoginService> providesRetrofitInstanceProvider;

  public Provider<MalApiService> providesMalRetrofitInstanceProvider;

  public Provider<Moshi> moshiProvider;

  public Provider<JikanConverters> jikanConvertersProvider;

  public Provider<MalConverters> malConvertersProvider;

  public Provider<RockMalDatabase> providesRockMalDatabaseProvider;

  public Provider<JikanApiService> providesApiInstanceProvider;

  // Stores the modules and then creates the providers. Nothing is constructed yet, because every
  // provider is lazy.
  public SingletonComponent(ApplicationContextModule applicationModuleParam,
      ServiceModule serviceModuleParam, Object activityRefParam, AppModule appModuleParam) {
    this.appModule = appModuleParam;
    this.applicationModule = applicationModuleParam;
    this.serviceModule = serviceModuleParam;
    this.activityRef = activityRefParam;

    initialize();

  }

  // Ids do not follow the field order: the id passed, not the line position, chooses the switch
  // case, so the Moshi provider is id 5 while the converters are 4 and 6. Order here is harmless
  // because cases read the fields only when get runs.
  private void initialize() {
    this.preferencesProvider = DoubleCheck.provider(new SingletonSwitchingProvider<PrefManager>(this, 0));
    this.providesRetrofitInstanceProvider = DoubleCheck.provider(new SingletonSwitchingProvider<LoginService>(this, 1));
    this.providesMalRetrofitInstanceProvider = DoubleCheck.provider(new SingletonSwitchingProvider<MalApiService>(this, 2));
    this.moshiProvider = DoubleCheck.provider(new SingletonSwitchingProvider<Moshi>(this, 5));
    this.jikanConvertersProvider = DoubleCheck.provider(new SingletonSwitchingProvider<JikanConverters>(this, 4));
    this.malConvertersProvider = DoubleCheck.provider(new SingletonSwitchingProvider<MalConverters>(this, 6));
    this.providesRockMalDatabaseProvider = DoubleCheck.provider(new SingletonSwitchingProvider<RockMalDatabase>(this, 3));
    this.providesApiInstanceProvider = DoubleCheck.provider(new SingletonSwitchingProvider<JikanApiService>(this, 7));
  }

  // Builds a new ServiceFactory on every call, from the application context and the shared
  // PrefManager. The factory itself is not cached; only the services it creates are.
  public static ServiceFactory createServiceFactory(SingletonComponent component) {
    PrefManager prefManager = component.preferencesProvider.get();
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
    // Throws NullPointerException if the module yields no context, instead of passing null into
    // ServiceFactory.
    Preconditions.checkNotNullFromProvides(context);
    return new ServiceFactory(context, prefManager);
  }

  @Override
  public final void injectRockMal(RockMal rockMal) {
    rockMal.prefManager = preferencesProvider.get();
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(singletonComponent);
  }

  // One Provider class serves all eight bindings, with id choosing which one get builds. Any id
  // outside 0 to 7 throws AssertionError.
  public static final class SingletonSwitchingProvider<T> implements Provider<T> {
    public final SingletonComponent singletonComponent;

    public final int id;

    public SingletonSwitchingProvider(SingletonComponent singletonComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.id = id;
    }

    @Override
    public final T get() {
      switch (id) {
        case 0: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) new PrefManager(context);
        }

        // The name passed to create is the simple class name from Kotlin reflection, so here it is
        // "LoginService". String.valueOf would turn a null name into the text "null".
        case 1: {
          ServiceFactory serviceFactory = SingletonComponent.createServiceFactory(singletonComponent);
          LoginService service = serviceFactory.create(LoginService.class, String.valueOf(Reflection.getOrCreateKotlinClass(LoginService.class).getSimpleName()));
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        case 2: {
          ServiceFactory serviceFactory = SingletonComponent.createServiceFactory(singletonComponent);
          MalApiService service = serviceFactory.create(MalApiService.class, String.valueOf(Reflection.getOrCreateKotlinClass(MalApiService.class).getSimpleName()));
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        // Room needs both converter instances registered before build. Both come from providers
        // that share the one Moshi from id 5, and the third builder argument is the database name
        // Room opens.
        case 3: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
          Preconditions.checkNotNullFromProvides(context);
          JikanConverters jikanConverters = singletonComponent.jikanConvertersProvider.get();
          MalConverters malConverters = singletonComponent.malConvertersProvider.get();
          return (T) Room.databaseBuilder(context, RockMalDatabase.class, "RockMalDatabase").addTypeConverter(jikanConverters)
              .addTypeConverter(malConverters).build();
        }

        // Reads Moshi through its cached provider rather than building one, so JikanConverters and
        // MalConverters share an instance.
        case 4: {
          Moshi moshi = singletonComponent.moshiProvider.get();
          return (T) new JikanConverters(moshi);
        }

        // Moshi with only its built-in adapters, since nothing is added to the builder.
        case 5: {
          Moshi.Builder moshiBuilder = new Moshi.Builder();
          return (T) moshiBuilder.build();
        }

        case 6: {
          Moshi moshi = singletonComponent.moshiProvider.get();
          return (T) new MalConverters(moshi);
        }

        // Same path as case 1, with the name "JikanApiService".
        case 7: {
          ServiceFactory serviceFactory = SingletonComponent.createServiceFactory(singletonComponent);
          JikanApiService service = serviceFactory.create(JikanApiService.class, String.valueOf(Reflection.getOrCreateKotlinClass(JikanApiService.class).getSimpleName()));
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        default: throw new AssertionError(id);
      }
    }
  }
}
