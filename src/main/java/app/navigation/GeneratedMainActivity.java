package app.navigation;

/**
 * The generated base of MainActivity.
 */
public abstract class GeneratedMainActivity extends GeneratedActivity {
  public GeneratedMainActivity() {
    addOnContextAvailableListener(new MainActivityInjector(this));
  }
}
