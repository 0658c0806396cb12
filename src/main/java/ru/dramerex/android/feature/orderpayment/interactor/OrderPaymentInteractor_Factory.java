/*
 * Builds OrderPaymentInteractor through its constructor. get takes a GetCardsUseCase, a
 * ProfileStorage and a CardService from the stored providers and passes them to newInstance in
 * that order. No state is shared between calls besides the providers themselves.
 */
package ru.dramerex.android.feature.orderpayment.interactor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.feature.card.pick.usecase.GetCardsUseCase;
import ru.dramerex.android.v2.service.CardService;

public final class OrderPaymentInteractor_Factory implements Factory<OrderPaymentInteractor> {
  private final Provider<GetCardsUseCase> getCardsUseCaseProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<CardService> cardServiceProvider;

  public OrderPaymentInteractor_Factory(Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<CardService> cardServiceProvider) {
    this.getCardsUseCaseProvider = getCardsUseCaseProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.cardServiceProvider = cardServiceProvider;
  }

  @Override
  public OrderPaymentInteractor get() {
    return newInstance(getCardsUseCaseProvider.get(), profileStorageProvider.get(), cardServiceProvider.get());
  }

  public static OrderPaymentInteractor_Factory create(
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<CardService> cardServiceProvider) {
    return new OrderPaymentInteractor_Factory(getCardsUseCaseProvider, profileStorageProvider, cardServiceProvider);
  }

  /**
   * A direct constructor call for callers that already hold the three dependencies.
   */
  public static OrderPaymentInteractor newInstance(GetCardsUseCase getCardsUseCase,
      ProfileStorage profileStorage, CardService cardService) {
    return new OrderPaymentInteractor(getCardsUseCase, profileStorage, cardService);
  }
}
