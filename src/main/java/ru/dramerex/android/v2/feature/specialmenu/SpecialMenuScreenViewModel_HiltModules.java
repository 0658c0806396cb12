/*
 * Registers SpecialMenuScreenViewModel in Hilt's view model maps under a lazy class key.
 * BindsModule maps the key to the view model binding. KeyModule maps the same key to a constant
 * true.
 */
package ru.dramerex.android.v2.feature.specialmenu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SpecialMenuScreenViewModel_HiltModules {
  private SpecialMenuScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SpecialMenuScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SpecialMenuScreenViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so the only information this entry carries is the presence of its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SpecialMenuScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
