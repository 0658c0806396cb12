/*
 * Registers OrderPresetMenuBottomSheetViewModel in Hilt's view-model maps under its class key.
 * BindsModule binds the class to the ViewModel type so the view model can be looked up by key, and
 * KeyModule adds a true marker under the same key.
 */
package ru.dramerex.android.v2.feature.order.preset.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class OrderPresetMenuBottomSheetViewModel_HiltModules {
  private OrderPresetMenuBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrderPresetMenuBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderPresetMenuBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderPresetMenuBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
