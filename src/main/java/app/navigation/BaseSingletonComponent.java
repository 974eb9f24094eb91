package app.navigation;

import com.evdarex.rockmal.RockMal;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

/**
 * What the application reaches the singleton component through; hilt-android's retained component
 * manager reads the retained component builder from it.
 */
public abstract class BaseSingletonComponent implements GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
  public abstract void injectRockMal(RockMal rockMal);

  @Override
  public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();
}
