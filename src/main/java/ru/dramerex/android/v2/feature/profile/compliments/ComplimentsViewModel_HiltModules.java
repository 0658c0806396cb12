/*
 * Registers ComplimentsViewModel in two Dagger maps keyed lazily by its class. BindsModule maps
 * the key to the ViewModel itself, and KeyModule maps the same key to the constant true.
 */
package ru.dramerex.android.v2.feature.profile.compliments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class ComplimentsViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, because the class only groups the two nested
   * modules.
   */
  private ComplimentsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ComplimentsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ComplimentsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ComplimentsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true only marks the key as present and carries no other data.
      return true;
    }
  }
}
