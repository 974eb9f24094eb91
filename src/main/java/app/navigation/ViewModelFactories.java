/*
 * Builds the view models for one view model component. initialize creates thirteen
 * ViewModelSwitchingProvider instances with ids 0 to 12, and a() exposes them in a map keyed by
 * each view model's fully qualified class name. Unlike the singleton bindings, these providers are
 * not wrapped in DoubleCheck, so every get constructs a new view model and a new repository or
 * holder. The API services, PrefManager and Room database they receive come from the
 * SingletonComponent's cached providers, so all view models share them. DAOs are taken from that
 * one database and each is null-checked before it is handed on.
 */
package app.navigation;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.evdarex.rockmal.model.db.RockMalDatabase;
import com.evdarex.rockmal.ui.homefeed.HomeViewModel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import api.JikanApiService;
import api.MalApiService;
import app.auth.RefreshTokenRepository;
import app.auth.RefreshTokenViewModel;
import app.homefeed.HomeRepository;
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel;
import app.manga.ui.MangaApiHolder;
import app.login.LoginViewModel;
import prefs.PrefManager;
import com.evdarex.rockmal.ui.history.HistoryViewModel;
import com.evdarex.rockmal.ui.profile.ProfileViewModel;
import app.profile.ProfileServices;
import app.database.CountSource;
import app.database.FileSource;
import app.database.LinkSource;
import app.database.MediaStore;
import data.HistoryRepository;
import dagger.internal.Preconditions;
import com.evdarex.rockmal.ui.settings.SettingsViewModel;
import app.ui.settings.SettingsRepository;
import app.database.LibraryDao;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel;
import animeinfo.AnimeScreenRepository;
import com.evdarex.rockmal.ui.search.SearchViewModel;
import app.search.SearchRepository;
import app.database.ArrayListSink;
import app.database.SearchSource;
import app.database.SeriesSink;
import app.database.TagSource;
import com.evdarex.rockmal.ui.listscreen.ListScreenViewModel;
import app.listscreen.ListScreenRepository;
import com.evdarex.rockmal.ui.ranking.RankingViewModel;
import com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel;
import com.evdarex.rockmal.ui.seasonalAnime.SeasonalViewModel;
import ranking.RankingRepository;
import app.schedule.ScheduleRepository;
import seasonal.SeasonalRepository;
/* Imports that nothing below uses.
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel;
import dao.ArrayListDao;
import dao.CountDao;
import dao.FileDao;
import dao.FilesPermissionsDao;
import dao.LibraryDao;
import dao.LinkDao;
import dao.SearchDao;
import dao.SeriesDao;
import dao.TagDao;
import mangainfo.MangaScreenRepository;
*/

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ViewModelFactories extends BaseViewModelComponent {
  // Link back to the application graph; the providers reach the shared services through it.
  public final SingletonComponent singletonComponent;

  // Each provider field has the raw ViewModelSwitchingProvider type; the view model type appears
  // only in the constructor call in initialize.
  public ViewModelSwitchingProvider animeScreenViewModelProvider;

  public ViewModelSwitchingProvider historyViewModelProvider;

  public ViewModelSwitchingProvider homeViewModelProvider;

  public ViewModelSwitchingProvider listScreenViewModelProvider;

  public ViewModelSwitchingProvider mangaScreenViewModelProvider;

  public ViewModelSwitchingProvider profileViewModelProvider;

  public ViewModelSwitchingProvider rankingViewModelProvider;

  public ViewModelSwitchingProvider scheduleViewModelProvider;

  public ViewModelSwitchingProvider searchViewModelProvider;

  public ViewModelSwitchingProvider seasonalViewModelProvider;

  public ViewModelSwitchingProvider settingsViewModelProvider;

  public ViewModelSwitchingProvider loginViewModelProvider;

  public ViewModelSwitchingProvider refreshTokenViewModelProvider;

  // Sets the singleton component before initialize, because each provider is handed this object
  // and reads its singletonComponent field when get runs.
  public ViewModelFactories(SingletonComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;

    initialize();

  }

  // Ids are not in field or line order; for example, HomeViewModel is 2 and AnimeScreenViewModel
  // is 0. Each id must match the switch case that builds the same type; otherwise get returns a
  // different view model and the erased cast fails only at the caller.
  private void initialize() {
    this.homeViewModelProvider = new ViewModelSwitchingProvider<HomeViewModel>(singletonComponent, this, 2);
    this.loginViewModelProvider = new ViewModelSwitchingProvider<LoginViewModel>(singletonComponent, this, 11);
    this.refreshTokenViewModelProvider = new ViewModelSwitchingProvider<RefreshTokenViewModel>(singletonComponent, this, 12);
    this.rankingViewModelProvider = new ViewModelSwitchingProvider<RankingViewModel>(singletonComponent, this, 6);
    this.scheduleViewModelProvider = new ViewModelSwitchingProvider<ScheduleViewModel>(singletonComponent, this, 7);
    this.seasonalViewModelProvider = new ViewModelSwitchingProvider<SeasonalViewModel>(singletonComponent, this, 9);
    this.searchViewModelProvider = new ViewModelSwitchingProvider<SearchViewModel>(singletonComponent, this, 8);
    this.historyViewModelProvider = new ViewModelSwitchingProvider<HistoryViewModel>(singletonComponent, this, 1);
    this.profileViewModelProvider = new ViewModelSwitchingProvider<ProfileViewModel>(singletonComponent, this, 5);
    this.settingsViewModelProvider = new ViewModelSwitchingProvider<SettingsViewModel>(singletonComponent, this, 10);
    this.animeScreenViewModelProvider = new ViewModelSwitchingProvider<AnimeScreenViewModel>(singletonComponent, this, 0);
    this.listScreenViewModelProvider = new ViewModelSwitchingProvider<ListScreenViewModel>(singletonComponent, this, 3);
    this.mangaScreenViewModelProvider = new ViewModelSwitchingProvider<MangaScreenViewModel>(singletonComponent, this, 4);
  }

  // maps each view model class name to its provider
  @Override
  public final Map<String, Provider<ViewModel>> a() {
    // An anonymous object holds a LinkedHashMap, so iteration follows the insertion order below.
    var mapBuilder = new Object() { final Map<String, Provider<ViewModel>> a = new LinkedHashMap<>(); };
    // Keys are fully qualified class names that must match each view model's actual class. The
    // thirteen puts mirror the thirteen provider fields.
    mapBuilder.a.put("com.evdarex.rockmal.ui.homefeed.HomeViewModel", homeViewModelProvider);
    mapBuilder.a.put("app.login.LoginViewModel", loginViewModelProvider);
    mapBuilder.a.put("app.auth.RefreshTokenViewModel", refreshTokenViewModelProvider);
    mapBuilder.a.put("com.evdarex.rockmal.ui.ranking.RankingViewModel", rankingViewModelProvider);
    mapBuilder.a.put("com.evdarex.rockmal.ui.scheduleOfAnime.ScheduleViewModel", scheduleViewModelProvider);
    mapBuilder.a.put("com.evdarex.rockmal.ui.seasonalAnime.SeasonalViewModel", seasonalViewModelProvider);
    mapBuilder.a.put("com.evdarex.rockmal.ui.search.SearchViewModel", searchViewModelProvider);
    mapBuilder.a.put("com.evdarex.rockmal.ui.history.HistoryViewModel", historyViewModelProvider);
    mapBuilder.a.put("com.evdarex.rockmal.ui.profile.ProfileViewModel", profileViewModelProvider);
    mapBuilder.a.put("com.evdarex.rockmal.ui.settings.SettingsViewModel", settingsViewModelProvider);
    mapBuilder.a.put("com.evdarex.rockmal.ui.animeInfo.AnimeScreenViewModel", animeScreenViewModelProvider);
    mapBuilder.a.put("com.evdarex.rockmal.ui.listscreen.ListScreenViewModel", listScreenViewModelProvider);
    mapBuilder.a.put("com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel", mangaScreenViewModelProvider);
    // Entries are always put, so the unmodifiable view is what is returned.
    return mapBuilder.a.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder.a);
  }

  // id selects the view model to build, and any other id throws AssertionError.
  public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
    /**
     * Both the singleton component and this component are kept. Id 10 uses the direct field, and
     * the other cases go through the component.
     */
    public final SingletonComponent singletonComponent;

    public final ViewModelFactories viewModelComponent;

    public final int id;

    public ViewModelSwitchingProvider(SingletonComponent singletonComponent,
        ViewModelFactories viewModelComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.viewModelComponent = viewModelComponent;
      this.id = id;
    }

    /**
     * Each call builds a fresh instance. Dependencies are read from the singleton component on
     * every call, and it hands back cached objects.
     */
    @Override
    public final T get() {
      switch (id) {
        case 0: {
          // Id 0: the screen's repository wraps only MalApiService.
          MalApiService malApiService = viewModelComponent.singletonComponent.providesMalRetrofitInstanceProvider.get();
          return (T) new AnimeScreenViewModel(new AnimeScreenRepository(malApiService));
        }

        case 1:
        // Id 1: HistoryRepository takes no dependencies, so this case reads nothing from the
        // graph.
        return (T) new HistoryViewModel(new HistoryRepository());

        case 2: {
          // Id 2: the home feed repository gets the API service, the preferences and the database
          // itself.
          SingletonComponent component = viewModelComponent.singletonComponent;
          MalApiService malApiService = component.providesMalRetrofitInstanceProvider.get();
          PrefManager prefManager = component.preferencesProvider.get();
          RockMalDatabase database = component.providesRockMalDatabaseProvider.get();
          return (T) new HomeViewModel(new HomeRepository(malApiService, prefManager, database));
        }

        // Case 4 sits before case 3; a switch matches by value, so this order has no effect.
        case 4: {
          MalApiService malApiService = viewModelComponent.singletonComponent.providesMalRetrofitInstanceProvider.get();
          // Id 4 wraps MalApiService in a MangaApiHolder.
          return (T) new MangaScreenViewModel(new MangaApiHolder(malApiService));
        }

        case 3: {
          // Id 3 takes the same three dependencies as id 2, only in a ListScreenRepository.
          SingletonComponent component = viewModelComponent.singletonComponent;
          MalApiService malApiService = component.providesMalRetrofitInstanceProvider.get();
          PrefManager prefManager = component.preferencesProvider.get();
          RockMalDatabase database = component.providesRockMalDatabaseProvider.get();
          return (T) new ListScreenViewModel(new ListScreenRepository(malApiService, prefManager, database));
        }

        case 5: {
          // Id 5 pulls four DAOs plus the database. Every get on the database provider returns the
          // one cached RockMalDatabase, so the DAOs and the database passed last belong to the
          // same instance.
          SingletonComponent component = viewModelComponent.singletonComponent;
          MalApiService malApiService = component.providesMalRetrofitInstanceProvider.get();
          JikanApiService jikanApiService = component.providesApiInstanceProvider.get();
          CountSource countDao = component.providesRockMalDatabaseProvider.get().countSource();
          // Throws NullPointerException if the database returns a null DAO, before ProfileServices
          // is built.
          Preconditions.checkNotNullFromProvides(countDao);
          // Each DAO line reads the cached database again rather than holding it in a local.
          LinkSource linkDao = component.providesRockMalDatabaseProvider.get().linkSource();
          Preconditions.checkNotNullFromProvides(linkDao);
          FileSource fileDao = component.providesRockMalDatabaseProvider.get().fileSource();
          Preconditions.checkNotNullFromProvides(fileDao);
          MediaStore filesPermissionsDao = component.providesRockMalDatabaseProvider.get().mediaStore();
          Preconditions.checkNotNullFromProvides(filesPermissionsDao);
          RockMalDatabase database = component.providesRockMalDatabaseProvider.get();
          return (T) new ProfileViewModel(new ProfileServices(malApiService, jikanApiService, countDao, linkDao,
              fileDao, filesPermissionsDao, database));
        }

        // Ranking and seasonal (id 9) take the same pair: MalApiService and PrefManager.
        case 6: {
          SingletonComponent component = viewModelComponent.singletonComponent;
          MalApiService malApiService = component.providesMalRetrofitInstanceProvider.get();
          PrefManager prefManager = component.preferencesProvider.get();
          return (T) new RankingViewModel(new RankingRepository(malApiService, prefManager));
        }

        case 7: {
          // Schedule uses JikanApiService instead of MalApiService, plus the tag and list DAOs.
          SingletonComponent component = viewModelComponent.singletonComponent;
          JikanApiService jikanApiService = component.providesApiInstanceProvider.get();
          PrefManager prefManager = component.preferencesProvider.get();
          // If no earlier get has built the Room database, this first call builds it through
          // SingletonComponent case 3.
          TagSource tagDao = component.providesRockMalDatabaseProvider.get().tagSource();
          Preconditions.checkNotNullFromProvides(tagDao);
          ArrayListSink arrayListDao = component.providesRockMalDatabaseProvider.get().arrayListSink();
          Preconditions.checkNotNullFromProvides(arrayListDao);
          return (T) new ScheduleViewModel(new ScheduleRepository(jikanApiService, prefManager, tagDao, arrayListDao));
        }

        case 8: {
          // Search takes both API services and four DAOs. Each DAO is null-checked in turn, so the
          // first null one throws and the later ones are never fetched.
          SingletonComponent component = viewModelComponent.singletonComponent;
          MalApiService malApiService = component.providesMalRetrofitInstanceProvider.get();
          JikanApiService jikanApiService = component.providesApiInstanceProvider.get();
          TagSource tagDao = component.providesRockMalDatabaseProvider.get().tagSource();
          Preconditions.checkNotNullFromProvides(tagDao);
          ArrayListSink arrayListDao = component.providesRockMalDatabaseProvider.get().arrayListSink();
          Preconditions.checkNotNullFromProvides(arrayListDao);
          SeriesSink seriesDao = component.providesRockMalDatabaseProvider.get().seriesSink();
          Preconditions.checkNotNullFromProvides(seriesDao);
          SearchSource searchDao = component.providesRockMalDatabaseProvider.get().searchSource();
          Preconditions.checkNotNullFromProvides(searchDao);
          PrefManager prefManager = component.preferencesProvider.get();
          return (T) new SearchViewModel(new SearchRepository(malApiService, jikanApiService, tagDao, arrayListDao,
              seriesDao, searchDao, prefManager));
        }

        case 9: {
          SingletonComponent component = viewModelComponent.singletonComponent;
          MalApiService malApiService = component.providesMalRetrofitInstanceProvider.get();
          PrefManager prefManager = component.preferencesProvider.get();
          return (T) new SeasonalViewModel(new SeasonalRepository(malApiService, prefManager));
        }

        case 10: {
          // Id 10 reads the context and PrefManager through the provider's own singletonComponent,
          // and the DAOs through viewModelComponent.singletonComponent. initialize passes the same
          // object to both, so they are one graph.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
          Preconditions.checkNotNullFromProvides(context);
          PrefManager prefManager = singletonComponent.preferencesProvider.get();
          SingletonComponent component = viewModelComponent.singletonComponent;
          FileSource fileDao = component.providesRockMalDatabaseProvider.get().fileSource();
          Preconditions.checkNotNullFromProvides(fileDao);
          LibraryDao libraryDao = component.providesRockMalDatabaseProvider.get().libraryDao();
          Preconditions.checkNotNullFromProvides(libraryDao);
          CountSource countDao = component.providesRockMalDatabaseProvider.get().countSource();
          Preconditions.checkNotNullFromProvides(countDao);
          RockMalDatabase database = component.providesRockMalDatabaseProvider.get();
          // SettingsViewModel takes the application context and PrefManager directly, alongside a
          // SettingsRepository built from three DAOs and the database.
          return (T) new SettingsViewModel(context, prefManager,
              new SettingsRepository(fileDao, libraryDao, countDao, database));
        }

        case 11: {
          SingletonComponent component = viewModelComponent.singletonComponent;
          // Id 11: the login view model gets LoginService rather than MalApiService, along with
          // PrefManager.
          return (T) new LoginViewModel(component.providesRetrofitInstanceProvider.get(), component.preferencesProvider.get());
        }

        case 12: {
          SingletonComponent component = viewModelComponent.singletonComponent;
          // Id 12 wraps the same two dependencies as id 11 in a RefreshTokenRepository.
          return (T) new RefreshTokenViewModel(new RefreshTokenRepository(component.providesRetrofitInstanceProvider.get(),
              component.preferencesProvider.get()));
        }

        // initialize uses each id from 0 to 12 once, so only a provider created elsewhere with
        // another id reaches this line.
        default: throw new AssertionError(id);
      }
    }
  }
}
