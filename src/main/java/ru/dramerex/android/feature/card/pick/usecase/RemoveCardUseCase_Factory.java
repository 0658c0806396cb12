/*
 * Builds RemoveCardUseCase objects from a CardService; the provider is stored at construction and
 * asked for its value only when get() is called, then passed to newInstance.
 */
package ru.dramerex.android.feature.card.pick.usecase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.v2.service.CardService;

public final class RemoveCardUseCase_Factory implements Factory<RemoveCardUseCase> {
  private final Provider<CardService> cardServiceProvider;

  public RemoveCardUseCase_Factory(Provider<CardService> cardServiceProvider) {
    this.cardServiceProvider = cardServiceProvider;
  }

  @Override
  public RemoveCardUseCase get() {
    // No caching: repeated calls create distinct use cases, each wrapping whatever CardService the
    // provider returns.
    return newInstance(cardServiceProvider.get());
  }

  public static RemoveCardUseCase_Factory create(Provider<CardService> cardServiceProvider) {
    return new RemoveCardUseCase_Factory(cardServiceProvider);
  }

  public static RemoveCardUseCase newInstance(CardService cardService) {
    return new RemoveCardUseCase(cardService);
  }
}
