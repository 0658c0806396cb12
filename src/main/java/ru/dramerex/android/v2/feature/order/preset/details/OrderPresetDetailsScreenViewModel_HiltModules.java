/*
 * Adds OrderPresetDetailsScreenViewModel to Hilt's view model multibindings. KeyModule contributes
 * a true marker, and BindsModule maps the same lazy class key to the view model as a ViewModel.
 */
package ru.dramerex.android.v2.feature.order.preset.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class OrderPresetDetailsScreenViewModel_HiltModules {
  private OrderPresetDetailsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderPresetDetailsScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here must name the same class as KeyModule's key, or the two entries will not line
     * up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OrderPresetDetailsScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderPresetDetailsScreenViewModel vm);
  }
}
