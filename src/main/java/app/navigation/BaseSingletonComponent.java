package app.navigation;

import com.evdarex.rockmal.RockMal;

/**
 * What the application reaches the singleton component through.
 */
public abstract class BaseSingletonComponent {
  public abstract void injectRockMal(RockMal rockMal);

  public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();
}
