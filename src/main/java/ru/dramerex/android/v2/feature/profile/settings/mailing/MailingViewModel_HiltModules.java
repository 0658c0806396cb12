/*
 * Registers MailingViewModel under its class key in two maps: BindsModule exposes it as a
 * ViewModel, and KeyModule records the same key with a true flag.
 */
package ru.dramerex.android.v2.feature.profile.settings.mailing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class MailingViewModel_HiltModules {
  private MailingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MailingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MailingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MailingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant flag; only the key's presence in this map carries meaning.
      return true;
    }
  }
}
