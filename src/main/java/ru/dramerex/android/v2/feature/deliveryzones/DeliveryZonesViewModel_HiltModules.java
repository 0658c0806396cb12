/*
 * Puts DeliveryZonesViewModel into two maps keyed by its class name. KeyModule marks it with a
 * flag, and BindsModule binds the concrete instance as a ViewModel under the same key.
 */
package ru.dramerex.android.v2.feature.deliveryzones;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class DeliveryZonesViewModel_HiltModules {
  private DeliveryZonesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeliveryZonesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {

      // Always true, so only the presence of the key carries information.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeliveryZonesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeliveryZonesViewModel vm);
  }
}
