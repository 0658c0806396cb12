/*
 * Registers CfmIntervalWheelPickerViewModel under its class key in two maps. BindsModule adds it
 * to the ViewModel map, and KeyModule adds a true entry to a Boolean map under the same key.
 */
package ru.dramerex.android.v2.core.ui.widgets;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class CfmIntervalWheelPickerViewModel_HiltModules {
  private CfmIntervalWheelPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CfmIntervalWheelPickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CfmIntervalWheelPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CfmIntervalWheelPickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true. Only the presence of the key in the Boolean map carries
      // information.
      return true;
    }
  }
}
