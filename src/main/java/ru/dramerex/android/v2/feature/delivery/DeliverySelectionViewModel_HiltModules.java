/*
 * Registers DeliverySelectionViewModel with Hilt through two Dagger modules keyed by its class.
 */
package ru.dramerex.android.v2.feature.delivery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class DeliverySelectionViewModel_HiltModules {
  private DeliverySelectionViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    /**
     * Puts the view model into the ViewModel map under its lazy class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DeliverySelectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeliverySelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Adds a constant true under the same key; only the presence of the key carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeliverySelectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
