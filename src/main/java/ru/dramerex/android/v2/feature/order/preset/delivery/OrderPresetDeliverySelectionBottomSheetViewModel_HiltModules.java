/*
 * Registers OrderPresetDeliverySelectionBottomSheetViewModel in Hilt's view model multibindings
 * under one lazy class key. KeyModule adds a true marker for the class, and BindsModule maps the
 * same key to the view model, exposed as a ViewModel.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class OrderPresetDeliverySelectionBottomSheetViewModel_HiltModules {
  private OrderPresetDeliverySelectionBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true. The useful information is the class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OrderPresetDeliverySelectionBottomSheetViewModel.class)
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
    @LazyClassKey(OrderPresetDeliverySelectionBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(
        OrderPresetDeliverySelectionBottomSheetViewModel vm);
  }
}
