/*
 * Two Dagger modules add DishDetailsScreenViewModel to Hilt's ViewModel maps under the same lazy
 * class key. BindsModule maps the key to the view model instance, and KeyModule maps it to true so
 * the key map lists the class.
 */
package ru.dramerex.android.v2.feature.dish.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class DishDetailsScreenViewModel_HiltModules {
  private DishDetailsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DishDetailsScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DishDetailsScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DishDetailsScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the entry's presence matters, so the value is always true.
      return true;
    }
  }
}
