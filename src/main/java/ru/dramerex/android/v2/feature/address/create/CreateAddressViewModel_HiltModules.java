/*
 * Registers CreateAddressViewModel in two maps keyed by its class. BindsModule contributes the
 * view model to the ViewModel map. KeyModule contributes a true flag to a Boolean map, so the
 * class is known without creating an instance.
 */
package ru.dramerex.android.v2.feature.address.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class CreateAddressViewModel_HiltModules {
  private CreateAddressViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreateAddressViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreateAddressViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreateAddressViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
