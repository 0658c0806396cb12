/*
 * Registers AddToOrderViewModel in two maps keyed by its class. BindsModule puts the view model
 * itself into the ViewModel map. KeyModule puts a true flag into a Boolean map, so the class can
 * be listed without building an instance.
 */
package ru.dramerex.android.v2.feature.addition;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class AddToOrderViewModel_HiltModules {
  private AddToOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddToOrderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddToOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddToOrderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
