/*
 * Registers CameraScreenViewModel in Hilt's view-model maps. BindsModule places the view model,
 * under a lazy class key, into the map of ViewModel bindings. KeyModule places a true flag under
 * the same key into a second map, and that entry is what marks the class as one that Hilt can
 * build.
 */
package ru.dramerex.android.v2.feature.camera;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class CameraScreenViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated; it only groups the two
   * modules.
   */
  private CameraScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CameraScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CameraScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CameraScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
