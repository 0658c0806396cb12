/*
 * Registers DepositsViewModel with Hilt's view-model maps in two halves. BindsModule maps the
 * class key to the ViewModel that Dagger can construct, and KeyModule maps the same key to true so
 * the key set lists the class. Both use @LazyClassKey, so each key is a class-name string rather
 * than a loaded Class.
 */
package ru.dramerex.android.v2.feature.deposits;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class DepositsViewModel_HiltModules {
  private DepositsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DepositsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DepositsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DepositsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
