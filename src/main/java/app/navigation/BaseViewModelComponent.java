/*
 * Converts the name-keyed map from a() into a class-keyed one on each getHiltViewModelMap call,
 * loading every class by its name. No assisted view models are offered: the assisted map is always
 * empty.
 */
package app.navigation;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view model component as hilt-android's HiltViewModelFactory reads it: the map a() keys by
 * class name, handed out keyed by class.
 */
public abstract class BaseViewModelComponent implements ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  public abstract Map<String, Provider<ViewModel>> a();

  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
    for (Map.Entry<String, Provider<ViewModel>> entry : a().entrySet()) {
      try {
        // A name that can't be loaded aborts the whole map with an IllegalStateException rather
        // than skipping that entry.
        map.put(Class.forName(entry.getKey()), entry.getValue());
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException(e);
      }
    }
    return map;
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }
}
