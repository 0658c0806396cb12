/*
 * Registers HomeMenuViewModel in two Hilt maps under the same class key: BindsModule maps the key
 * to the view model, and KeyModule maps it to a constant true marker.
 */
package ru.dramerex.android.v2.feature.home.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class HomeMenuViewModel_HiltModules {
  /**
   * The private constructors block instantiation; the modules are only read for their annotated
   * methods.
   */
  private HomeMenuViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeMenuViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HomeMenuViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeMenuViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; only the presence of the key carries meaning.
      return true;
    }
  }
}
