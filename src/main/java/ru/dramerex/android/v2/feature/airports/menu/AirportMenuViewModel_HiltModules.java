/*
 * Registers AirportMenuViewModel in two class-keyed maps: BindsModule maps the class to the
 * instance typed as a ViewModel, and KeyModule maps the same class to a boolean.
 */
package ru.dramerex.android.v2.feature.airports.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class AirportMenuViewModel_HiltModules {
  private AirportMenuViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AirportMenuViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AirportMenuViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AirportMenuViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true, so the entry carries nothing beyond its class key.
      return true;
    }
  }
}
