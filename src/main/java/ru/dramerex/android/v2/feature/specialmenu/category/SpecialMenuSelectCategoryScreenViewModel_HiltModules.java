/*
 * Registers SpecialMenuSelectCategoryScreenViewModel in Hilt's view model maps under a lazy class
 * key. BindsModule maps the key to the view model binding. KeyModule maps the same key to a
 * constant true, so both entries share one key.
 */
package ru.dramerex.android.v2.feature.specialmenu.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SpecialMenuSelectCategoryScreenViewModel_HiltModules {
  private SpecialMenuSelectCategoryScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SpecialMenuSelectCategoryScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SpecialMenuSelectCategoryScreenViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant, so the only thing this entry records is that its key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SpecialMenuSelectCategoryScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
