/*
 * Registers StaffLoyaltyScreenViewModel in two Dagger multibinding maps keyed lazily by its class.
 * KeyModule contributes a constant true marker, and BindsModule contributes the view model itself
 * under the ViewModel type. Both entries must use the same class key so that the marker and the
 * binding correspond.
 */
package ru.dramerex.android.v2.feature.loyalty.staff;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Dagger modules that register {@link StaffLoyaltyScreenViewModel} in the view model maps.
 */
public final class StaffLoyaltyScreenViewModel_HiltModules {
  /**
   * The private constructor keeps this outer holder from being instantiated.
   */
  private StaffLoyaltyScreenViewModel_HiltModules() {
  }

  /**
   * Key module for {@link StaffLoyaltyScreenViewModel}.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(ru.dramerex.android.v2.feature.loyalty.staff.StaffLoyaltyScreenViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Binding module for {@link StaffLoyaltyScreenViewModel}.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(ru.dramerex.android.v2.feature.loyalty.staff.StaffLoyaltyScreenViewModel.class)
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel binds(
        StaffLoyaltyScreenViewModel viewModel);
  }
}
