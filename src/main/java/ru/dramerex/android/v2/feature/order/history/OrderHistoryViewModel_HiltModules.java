/*
 * Registers OrderHistoryViewModel in two maps keyed by its class. BindsModule contributes the view
 * model itself as a ViewModel, and KeyModule contributes a true flag under the same key to mark
 * the class as an injectable view model.
 */
package ru.dramerex.android.v2.feature.order.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Modules that register {@link OrderHistoryViewModel} in the Hilt view model map.
 */
public final class OrderHistoryViewModel_HiltModules {
  private OrderHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrderHistoryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a marker: the presence of the key carries the meaning, not the value.
      return true;
    }
  }
}
