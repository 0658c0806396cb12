/*
 * Declares two Dagger modules for Hilt. BindsModule adds AuthBottomSheetViewModel to a ViewModel
 * map keyed by its class, and KeyModule adds a true entry under that same key.
 */
package ru.dramerex.android.v2.feature.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class AuthBottomSheetViewModel_HiltModules {
  private AuthBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AuthBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuthBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuthBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry only needs to exist. Its value is always the constant true.
      return true;
    }
  }
}
