/*
 * Registers AddPaymentCardBottomSheetViewModel in Hilt's view-model maps. BindsModule puts the
 * view model under its lazy class key into the ViewModel binding map. KeyModule adds a true flag
 * under the same key, and that flag marks the class as buildable by Hilt.
 */
package ru.dramerex.android.v2.feature.card.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class AddPaymentCardBottomSheetViewModel_HiltModules {
  private AddPaymentCardBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddPaymentCardBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddPaymentCardBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddPaymentCardBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant; the key this entry is stored under is what identifies the view
      // model.
      return true;
    }
  }
}
