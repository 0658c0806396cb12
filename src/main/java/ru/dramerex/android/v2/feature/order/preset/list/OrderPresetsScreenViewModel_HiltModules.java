/*
 * Registers OrderPresetsScreenViewModel in Hilt's view-model multibinding maps under its class
 * key. BindsModule maps that key to the view model itself, and KeyModule puts a true entry under
 * the same key so the class is known as a Hilt view model.
 */
package ru.dramerex.android.v2.feature.order.preset.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class OrderPresetsScreenViewModel_HiltModules {
  private OrderPresetsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrderPresetsScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderPresetsScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderPresetsScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
