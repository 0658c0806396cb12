/*
 * Registers LoyaltyProgramViewModel in Hilt's view model maps. BindsModule puts the instance into
 * the ViewModel map under its class key, and KeyModule records the same class key with the value
 * true.
 */
package ru.dramerex.android.v2.feature.loyalty.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class LoyaltyProgramViewModel_HiltModules {
  private LoyaltyProgramViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoyaltyProgramViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoyaltyProgramViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks the key as present. No false entry is provided anywhere here.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LoyaltyProgramViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
