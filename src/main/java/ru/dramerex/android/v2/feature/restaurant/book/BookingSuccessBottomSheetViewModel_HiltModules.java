/*
 * Registers BookingSuccessBottomSheetViewModel under its class key in two maps: BindsModule maps
 * it to the ViewModel type, and KeyModule records the same key with a true flag.
 */
package ru.dramerex.android.v2.feature.restaurant.book;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class BookingSuccessBottomSheetViewModel_HiltModules {
  private BookingSuccessBottomSheetViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BookingSuccessBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BookingSuccessBottomSheetViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BookingSuccessBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant flag; only the key's presence in this map carries meaning.
      return true;
    }
  }
}
