/*
 * Registers ProfileAddressesViewModel with Hilt's view model maps: BindsModule binds the view
 * model into a map of ViewModel entries keyed lazily by its class, and KeyModule puts true under
 * that same key into a map of booleans.
 */
package ru.dramerex.android.v2.feature.address.pick;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class ProfileAddressesViewModel_HiltModules {
  private ProfileAddressesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileAddressesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileAddressesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileAddressesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
