/*
 * Builds GetCardsUseCase objects around a CardService taken from the stored provider when get()
 * runs; create() wires the provider, and newInstance builds directly from a CardService already in
 * hand.
 */
package ru.dramerex.android.feature.card.pick.usecase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.v2.service.CardService;

public final class GetCardsUseCase_Factory implements Factory<GetCardsUseCase> {
  private final Provider<CardService> cardServiceProvider;

  public GetCardsUseCase_Factory(Provider<CardService> cardServiceProvider) {
    this.cardServiceProvider = cardServiceProvider;
  }

  @Override
  public GetCardsUseCase get() {
    // Every call yields a new use case; whether it shares a CardService with others depends on the
    // provider.
    return newInstance(cardServiceProvider.get());
  }

  public static GetCardsUseCase_Factory create(Provider<CardService> cardServiceProvider) {
    return new GetCardsUseCase_Factory(cardServiceProvider);
  }

  public static GetCardsUseCase newInstance(CardService cardService) {
    return new GetCardsUseCase(cardService);
  }
}
