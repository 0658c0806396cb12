/*
 * Holds two injection modules that register OnTableMenuViewModel in class-keyed maps. BindsModule
 * maps the class to the view model instance, typed as ViewModel, and KeyModule maps the same class
 * to true. Both use the same key, so they must be changed together.
 */
package ru.dramerex.android.v2.feature.ontable.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class OnTableMenuViewModel_HiltModules {
  private OnTableMenuViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnTableMenuViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OnTableMenuViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnTableMenuViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
