/*
 * Registers SpecialMenuMenuScreenViewModel in two maps keyed lazily by the class. One entry maps
 * it to true, the other binds the view model as a ViewModel.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SpecialMenuMenuScreenViewModel_HiltModules {
  private SpecialMenuMenuScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value contributed under this class key is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        SpecialMenuMenuScreenViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model under the same class key in a map of ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        SpecialMenuMenuScreenViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(SpecialMenuMenuScreenViewModel vm);
  }
}
