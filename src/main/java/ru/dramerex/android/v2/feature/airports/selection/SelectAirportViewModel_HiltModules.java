/*
 * Declares two Dagger modules for Hilt. BindsModule puts SelectAirportViewModel into a map of
 * ViewModel keyed by its class, and KeyModule adds a true entry under that same key.
 */
package ru.dramerex.android.v2.feature.airports.selection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SelectAirportViewModel_HiltModules {
  private SelectAirportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectAirportViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SelectAirportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectAirportViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters. The value is always true.
      return true;
    }
  }
}
