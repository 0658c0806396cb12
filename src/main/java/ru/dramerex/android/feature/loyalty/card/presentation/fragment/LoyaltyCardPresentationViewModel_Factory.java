/*
 * Creates LoyaltyCardPresentationViewModel objects for Dagger from a LoyaltyInteractor and a
 * ProfileStorage. The factory keeps only the two providers and calls both on each get(),
 * interactor first, then passes the results to the constructor. Whether those dependencies are
 * shared across view models therefore depends on how the providers are bound. newInstance lets
 * callers build the view model directly from instances they have already resolved.
 */
package ru.dramerex.android.feature.loyalty.card.presentation.fragment;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.v2.state.LoyaltyInteractor;

public final class LoyaltyCardPresentationViewModel_Factory implements Factory<LoyaltyCardPresentationViewModel> {
  private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  public LoyaltyCardPresentationViewModel_Factory(
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public LoyaltyCardPresentationViewModel get() {
    return newInstance(loyaltyInteractorProvider.get(), profileStorageProvider.get());
  }

  public static LoyaltyCardPresentationViewModel_Factory create(
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    return new LoyaltyCardPresentationViewModel_Factory(loyaltyInteractorProvider, profileStorageProvider);
  }

  public static LoyaltyCardPresentationViewModel newInstance(LoyaltyInteractor loyaltyInteractor,
      ProfileStorage profileStorage) {
    return new LoyaltyCardPresentationViewModel(loyaltyInteractor, profileStorage);
  }
}
