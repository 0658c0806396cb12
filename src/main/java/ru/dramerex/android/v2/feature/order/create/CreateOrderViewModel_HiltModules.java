/*
 * Declares the Hilt modules that register CreateOrderViewModel under its class name: KeyModule
 * marks it as a key, and BindsModule exposes it as a ViewModel under the same key.
 */
package ru.dramerex.android.v2.feature.order.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class CreateOrderViewModel_HiltModules {
  private CreateOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so this map entry records only that CreateOrderViewModel has a key
     * and carries no other data.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CreateOrderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreateOrderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreateOrderViewModel viewModel);
  }
}
