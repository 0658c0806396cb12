/*
 * Creates LoyaltyTransactionsViewModel instances for Dagger from four dependency providers. The
 * constructor and create only store the providers. get() resolves each provider in parameter order
 * on every call and passes the results to newInstance, the sole caller of the view model
 * constructor.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.service.RefsService;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class LoyaltyTransactionsViewModel_Factory implements Factory<LoyaltyTransactionsViewModel> {
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<RefsService> refsServiceProvider;

  public LoyaltyTransactionsViewModel_Factory(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<RefsService> refsServiceProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.refsServiceProvider = refsServiceProvider;
  }

  @Override
  public LoyaltyTransactionsViewModel get() {
    // A new view model is built on each call. If any provider throws, nothing is constructed.
    return newInstance(errorHandlerProvider.get(), profileStorageProvider.get(), profileInteractorProvider.get(), refsServiceProvider.get());
  }

  /**
   * Performs no null checks, so a null provider fails only when get() dereferences it.
   */
  public static LoyaltyTransactionsViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<RefsService> refsServiceProvider) {
    return new LoyaltyTransactionsViewModel_Factory(errorHandlerProvider, profileStorageProvider, profileInteractorProvider, refsServiceProvider);
  }

  /**
   * The four parameter types are all distinct, so an argument-order mismatch with the constructor
   * is caught at compile time.
   */
  public static LoyaltyTransactionsViewModel newInstance(ComposeErrorHandler errorHandler,
      ProfileStorage profileStorage, ProfileInteractor profileInteractor,
      RefsService refsService) {
    return new LoyaltyTransactionsViewModel(errorHandler, profileStorage, profileInteractor, refsService);
  }
}
