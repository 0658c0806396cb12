/*
 * Registers CropAvatarScreenViewModel in two Dagger maps, both keyed lazily by its class.
 * BindsModule maps the key to the ViewModel itself, and KeyModule maps the same key to the
 * constant true.
 */
package ru.dramerex.android.v2.feature.profile.avatar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class CropAvatarScreenViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, because the class only groups the two nested
   * modules.
   */
  private CropAvatarScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CropAvatarScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CropAvatarScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CropAvatarScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true only marks the key as present and carries no other data.
      return true;
    }
  }
}
