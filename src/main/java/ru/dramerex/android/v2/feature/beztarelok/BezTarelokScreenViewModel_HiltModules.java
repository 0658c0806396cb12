/*
 * Registers BezTarelokScreenViewModel in two maps, using its class as a lazy map key. BindsModule
 * binds the view model as a ViewModel entry, and KeyModule adds a true Boolean under the same key.
 * The outer class cannot be instantiated and only groups the two modules.
 */
package ru.dramerex.android.v2.feature.beztarelok;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class BezTarelokScreenViewModel_HiltModules {
  private BezTarelokScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BezTarelokScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BezTarelokScreenViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BezTarelokScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {

      return true;
    }
  }
}
