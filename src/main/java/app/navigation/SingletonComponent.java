package app.navigation;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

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

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SingletonComponent extends BaseSingletonComponent {
  public final AppModule appModule;

  public final x8.a_2 applicationModule;

  public final ServiceModule serviceModule;

  public final androidx.activity.i_2 activityRef;

  public final SingletonComponent singletonComponent = this;

  public b9.a_2<PrefManager> preferencesProvider;

  public b9.a_2<LoginService> providesRetrofitInstanceProvider;

  public b9.a_2<MalApiService> providesMalRetrofitInstanceProvider;

  public b9.a_2<r8.y_2> moshiProvider;

  public b9.a_2<JikanConverters> jikanConvertersProvider;

  public b9.a_2<MalConverters> malConvertersProvider;

  public b9.a_2<RockMalDatabase> providesRockMalDatabaseProvider;

  public b9.a_2<JikanApiService> providesApiInstanceProvider;

  public SingletonComponent(x8.a_2 applicationModuleParam,
      ServiceModule serviceModuleParam, androidx.activity.i_2 activityRefParam, AppModule appModuleParam) {
    this.appModule = appModuleParam;
    this.applicationModule = applicationModuleParam;
    this.serviceModule = serviceModuleParam;
    this.activityRef = activityRefParam;

    // Module fields are assigned first because provider bodies read applicationModule and the
    // other provider fields when get() runs.
    initialize();

  }

  private void initialize() {
    // The id passed to each SingletonSwitchingProvider, not the line order, decides what it
    // builds. For example, 5 builds the moshiProvider value and 3 builds the database. Every field
    // must be set before the first get(), since cases read sibling providers.
    this.preferencesProvider = z8.a_2.a(new SingletonSwitchingProvider<PrefManager>(this, 0));
    this.providesRetrofitInstanceProvider = z8.a_2.a(new SingletonSwitchingProvider<LoginService>(this, 1));
    this.providesMalRetrofitInstanceProvider = z8.a_2.a(new SingletonSwitchingProvider<MalApiService>(this, 2));
    this.moshiProvider = z8.a_2.a(new SingletonSwitchingProvider<r8.y_2>(this, 5));
    this.jikanConvertersProvider = z8.a_2.a(new SingletonSwitchingProvider<JikanConverters>(this, 4));
    this.malConvertersProvider = z8.a_2.a(new SingletonSwitchingProvider<MalConverters>(this, 6));
    this.providesRockMalDatabaseProvider = z8.a_2.a(new SingletonSwitchingProvider<RockMalDatabase>(this, 3));
    this.providesApiInstanceProvider = z8.a_2.a(new SingletonSwitchingProvider<JikanApiService>(this, 7));
  }

  // Each call makes a new ServiceFactory from the shared PrefManager and the application context.
  // Cases 1, 2 and 7 each call it once per get().
  public static ServiceFactory createServiceFactory(SingletonComponent component) {
    PrefManager prefManager = component.preferencesProvider.get();
    Context context = component.applicationModule.a;
    aa.y_2.m(context);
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

  // One provider class serves all singleton bindings, and id selects the branch in get(). Ids
  // outside 0..7 throw AssertionError.
  public static final class SingletonSwitchingProvider<T> implements b9.a_2<T> {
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
          Context context = singletonComponent.applicationModule.a;
          aa.y_2.m(context);
          return (T) new PrefManager(context);
        }

        case 1: {
          ServiceFactory serviceFactory = SingletonComponent.createServiceFactory(singletonComponent);
          // The second argument is String.valueOf of a value taken from the service class itself.
          // Cases 2 and 7 follow the same pattern for their service types.
          LoginService service = serviceFactory.create(LoginService.class, String.valueOf(o9.y_2.a(LoginService.class).b()));
          aa.y_2.m(service);
          return (T) service;
        }

        case 2: {
          ServiceFactory serviceFactory = SingletonComponent.createServiceFactory(singletonComponent);
          MalApiService service = serviceFactory.create(MalApiService.class, String.valueOf(o9.y_2.a(MalApiService.class).b()));
          aa.y_2.m(service);
          return (T) service;
        }

        case 3: {
          Context context = singletonComponent.applicationModule.a;
          aa.y_2.m(context);
          // Both converters come from their providers, and both of those read moshiProvider (cases
          // 4 and 6).
          JikanConverters jikanConverters = singletonComponent.jikanConvertersProvider.get();
          MalConverters malConverters = singletonComponent.malConvertersProvider.get();
          j4.m_2.b_2 migrationContainer = new j4.m_2.b_2();
          ArrayList typeConverters = new ArrayList<>();
          typeConverters.add(jikanConverters);
          typeConverters.add(malConverters);
          Executor executor = l.a_2.l_3;
          p4.c_2 openHelperFactory = new p4.c_2();
          // getSystemService may return null, and then the mode falls to 2 as on a low-RAM device.
          ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
          // write-ahead logging (3) unless the device reports low RAM (2)
          j4.f_2 configuration = new j4.f_2(context, "RockMalDatabase", openHelperFactory, migrationContainer,
              activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2,
              executor, executor, false, true, typeConverters);
          // Derives the generated class name by stripping the package and adding "_Impl". For
          // com.evdarex.rockmal.model.db.RockMalDatabase this loads
          // com.evdarex.rockmal.model.db.RockMalDatabase_Impl. A nested Outer.Inner in package
          // p would become p.Outer_Inner_Impl.
          String packageName = RockMalDatabase.class.getPackage().getName();
          String canonicalName = RockMalDatabase.class.getCanonicalName();
          String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
              .replace('.', '_') + "_Impl";
          Object instance;
          // Each reflective failure is rethrown as a RuntimeException naming the database class.
          try {
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                RockMalDatabase.class.getClassLoader()).newInstance();
          } catch (ClassNotFoundException e) {
            throw new RuntimeException(androidx.activity.result.a_2.g("cannot find implementation for ")
                .append(RockMalDatabase.class.getCanonicalName()).append(". ").append(implName)
                .append(" does not exist").toString());
          } catch (IllegalAccessException e) {
            throw new RuntimeException(androidx.activity.result.a_2.g("Cannot access the constructor")
                .append(RockMalDatabase.class.getCanonicalName()).toString());
          } catch (InstantiationException e) {
            throw new RuntimeException(androidx.activity.result.a_2.g("Failed to create an instance of ")
                .append(RockMalDatabase.class.getCanonicalName()).toString());
          }
          j4.m_2 database = (j4.m_2) instance;
          // The open helper must exist before the steps below read database.d.
          database.d = database.e(configuration);
          Set autoMigrationSpecClasses = database.g();
          // Every spec class the database requires must match an instance in configuration.f. The
          // search runs from the end, so the last matching instance wins. If none matches, get()
          // throws.
          BitSet usedSpecs = new BitSet();
          for (Class specClass : (Set<Class>) autoMigrationSpecClasses) {
            int index = configuration.f.size() - 1;
            while (true) {
              if (index < 0) {
                index = -1;
                break;
              }
              if (specClass.isAssignableFrom(configuration.f.get(index).getClass())) {
                usedSpecs.set(index);
                break;
              }
              index--;
            }
            if (index < 0) {
              throw new IllegalArgumentException(androidx.activity.result.a_2.g("A required auto migration spec (")
                  .append(specClass.getCanonicalName())
                  .append(") is missing in the database configuration.").toString());
            }
            database.h_2.put(specClass, (k4.a_2) configuration.f.get(index));
          }
          // A configured spec that no required class claimed is also rejected, so the configured
          // list and the required set must agree exactly.
          for (int index = configuration.f.size() - 1; index >= 0; index--) {
            if (!usedSpecs.get(index)) {
              throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
            }
          }
          for (k4.b_2 migration : (List<k4.b_2>) database.f()) {
            Map existingMigrations = Collections.unmodifiableMap(configuration.d.a);
            if (!existingMigrations.containsKey(0)) {
              j4.m_2.b_2 container = configuration.d;
              k4.b_2[] migrations = {migration};
              for (int index = 0; index < 1; index++) {
                k4.b_2 added = migrations[index];
                HashMap<Integer, TreeMap<Integer, k4.b_2>> migrationsByStart = container.a;
                Integer version = 0;
                TreeMap<Integer, k4.b_2> migrationsByEnd = migrationsByStart.get(version);
                if (migrationsByEnd == null) {
                  migrationsByEnd = new TreeMap<>();
                  container.a.put(version, migrationsByEnd);
                }
                k4.b_2 existing = migrationsByEnd.get(version);
                if (existing != null) {
                  Log.w("ROOM", "Overriding migration " + existing + " with " + added);
                }
                migrationsByEnd.put(version, added);
              }
            }
          }
          j4.s_2 copyOpenHelper = (j4.s_2) j4.m_2.o(j4.s_2.class, database.d);
          // When database.d yields a j4.s_2, that helper receives the configuration.
          if (copyOpenHelper != null) {
            copyOpenHelper.j = configuration;
          }
          if ((j4.a_2) j4.m_2.o(j4.a_2.class, database.d) != null) {
            // an auto-closing open helper is not supported here
            throw null;
          }
          // The mode chosen at construction is applied here: 3 enables write-ahead logging, and 2
          // leaves it off.
          boolean writeAheadLogging = configuration.g == 3;
          database.d.setWriteAheadLoggingEnabled(writeAheadLogging);
          database.g = null;
          database.b = configuration.h;
          database.c = new j4.v_2(configuration.i);
          database.f = false;
          // The same two-sided matching is applied to type converters. Every converter class a DAO
          // requires must match a configured instance, and every configured instance must be
          // required by some DAO, otherwise get() throws.
          Map requiredConverters = database.h();
          BitSet usedConverters = new BitSet();
          for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
            Class daoClass = (Class) entry.getKey();
            for (Class converterClass : (List<Class>) entry.getValue()) {
              int index = configuration.e.size() - 1;
              while (true) {
                if (index < 0) {
                  index = -1;
                  break;
                }
                if (converterClass.isAssignableFrom(configuration.e.get(index).getClass())) {
                  usedConverters.set(index);
                  break;
                }
                index--;
              }
              if (index < 0) {
                throw new IllegalArgumentException("A required type converter (" + converterClass + ") for "
                    + daoClass.getCanonicalName() + " is missing in the database configuration.");
              }
              // A required class maps to the last configured instance that it matches.
              database.l.put(converterClass, configuration.e.get(index));
            }
          }
          for (int index = configuration.e.size() - 1; index >= 0; index--) {
            if (!usedConverters.get(index)) {
              Object converter = configuration.e.get(index);
              throw new IllegalArgumentException("Unexpected type converter " + converter
                  + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
            }
          }
          return (T) database;
        }

        case 4: {
          r8.y_2 moshi = singletonComponent.moshiProvider.get();
          return (T) new JikanConverters(moshi);
        }

        case 5: {
          r8.y_2.a_2 moshiBuilder = new r8.y_2.a_2();
          return (T) new r8.y_2(moshiBuilder);
        }

        case 6: {
          r8.y_2 moshi = singletonComponent.moshiProvider.get();
          return (T) new MalConverters(moshi);
        }

        case 7: {
          ServiceFactory serviceFactory = SingletonComponent.createServiceFactory(singletonComponent);
          JikanApiService service = serviceFactory.create(JikanApiService.class, String.valueOf(o9.y_2.a(JikanApiService.class).b()));
          aa.y_2.m(service);
          return (T) service;
        }

        // Reaching here means an id was registered without a matching case.
        default: throw new AssertionError(id);
      }
    }
  }
}
