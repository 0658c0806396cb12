/*
 * Registers LoyaltyTransactionsViewModel in two Dagger multibinding maps keyed lazily by its
 * class. KeyModule adds a constant true marker, and BindsModule adds the view model under the
 * ViewModel type. The two keys must name the same class for the entries to correspond.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Dagger modules that register {@link LoyaltyTransactionsViewModel} in the view model maps.
 */
public final class LoyaltyTransactionsViewModel_HiltModules {
  /**
   * The private constructor prevents this holder from being instantiated.
   */
  private LoyaltyTransactionsViewModel_HiltModules() {
  }

  /**
   * Key module for {@link LoyaltyTransactionsViewModel}.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionsViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Binding module for {@link LoyaltyTransactionsViewModel}.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionsViewModel.class)
    @IntoMap
    @HiltViewModelMap
    public abstract ViewModel binds(
        LoyaltyTransactionsViewModel viewModel);
  }
}
