/*
 * Registers OrderPresetSuccessBottomSheetViewModel in two class-keyed maps. BindsModule exposes
 * the instance as a ViewModel, and KeyModule records the same class key with a true flag.
 */
package ru.dramerex.android.v2.feature.order.preset.success;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class OrderPresetSuccessBottomSheetViewModel_HiltModules {
  private OrderPresetSuccessBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrderPresetSuccessBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderPresetSuccessBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderPresetSuccessBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key carries meaning; the value is always true, so the entry just marks this class
      // as present.
      return true;
    }
  }
}
