/*
 * Registers CartViewModel in two class-keyed maps: BindsModule maps it to the ViewModel type, and
 * KeyModule adds a boolean entry under the same key.
 */
package ru.dramerex.android.v2.feature.cart;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class CartViewModel_HiltModules {
  private CartViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed, because the binding reuses however CartViewModel itself is supplied.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CartViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CartViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CartViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Return value does not matter. We just need a boolean type for the key.
      return true;
    }
  }
}
