/*
 * Declares two Dagger modules keyed by the ReplaceDishBottomSheetViewModel class: one binds the
 * view model into a ViewModel map, and the other puts true into a boolean map under the same key.
 */
package ru.dramerex.android.v2.feature.cart.replacedish;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class ReplaceDishBottomSheetViewModel_HiltModules {
  private ReplaceDishBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReplaceDishBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReplaceDishBottomSheetViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is fixed at true, so the entry carries information only through its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ReplaceDishBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
