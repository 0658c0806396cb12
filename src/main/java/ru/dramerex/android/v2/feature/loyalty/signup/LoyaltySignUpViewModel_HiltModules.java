/*
 * Registers LoyaltySignUpViewModel in two maps that are keyed lazily by its class. KeyModule adds
 * a true marker, and BindsModule adds the view model itself as a ViewModel. Both entries use the
 * same key, so they stay in step.
 */
package ru.dramerex.android.v2.feature.loyalty.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class LoyaltySignUpViewModel_HiltModules {
  private LoyaltySignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoyaltySignUpViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoyaltySignUpViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoyaltySignUpViewModel vm);
  }
}
