/*
 * Holds two Dagger modules for PersonalDataScreenViewModel; the private constructor keeps the
 * outer holder from being instantiated.
 */
package ru.dramerex.android.v2.feature.profile.personaldata;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class PersonalDataScreenViewModel_HiltModules {
  private PersonalDataScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the ViewModel to a map multibinding keyed by its class, typed as the ViewModel
     * supertype.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PersonalDataScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PersonalDataScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts true under the same class key; since the value never changes, the entry only records
     * that the key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PersonalDataScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
