/*
 * Registers RestaurantsListScreenViewModel with Hilt under a lazy class key. KeyModule contributes
 * a true marker for that key, and BindsModule maps the same key to the view model as a ViewModel.
 */
package ru.dramerex.android.v2.feature.restaurant.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class RestaurantsListScreenViewModel_HiltModules {
  private RestaurantsListScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RestaurantsListScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Both modules must use the same class key, or the marker and the binding will not line up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RestaurantsListScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RestaurantsListScreenViewModel vm);
  }
}
