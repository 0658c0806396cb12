/*
 * Registers LoyaltyAboutViewModel in two Dagger map multibindings keyed lazily by its class.
 * KeyModule adds a marker entry that is true for the class, and BindsModule maps the same class to
 * the view model as a ViewModel. The private constructors keep the holder and both modules from
 * being instantiated.
 */
package ru.dramerex.android.v2.feature.loyalty.about;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class LoyaltyAboutViewModel_HiltModules {
  private LoyaltyAboutViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap()
    @LazyClassKey(LoyaltyAboutViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap()
    @LazyClassKey(LoyaltyAboutViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoyaltyAboutViewModel vm);
  }
}
