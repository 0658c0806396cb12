/*
 * Registers LoyaltySignUpCongratsViewModel in two maps that are keyed lazily by its class.
 * KeyModule contributes a true marker, and BindsModule contributes the view model as a ViewModel.
 * Both entries share one key.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.congrats;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class LoyaltySignUpCongratsViewModel_HiltModules {
  private LoyaltySignUpCongratsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoyaltySignUpCongratsViewModel.class)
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
    @LazyClassKey(LoyaltySignUpCongratsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoyaltySignUpCongratsViewModel vm);
  }
}
