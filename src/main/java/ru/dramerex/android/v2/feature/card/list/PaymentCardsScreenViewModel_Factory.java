/*
 * Builds PaymentCardsScreenViewModel for Dagger from eight providers. These cover the error
 * handler, the card-fetching and card-removal use cases, the order storage, the card and order
 * services, a RestaurantPublicIdExtractor and the resources wrapper. The constructor and create()
 * only keep the providers. Every get() resolves all eight of them and hands the values to
 * newInstance(), which runs the view model's constructor. Each call therefore yields a new view
 * model, while each provider's scope decides whether its dependency is shared between those view
 * models.
 */
package ru.dramerex.android.v2.feature.card.list;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.card.pick.usecase.GetCardsUseCase;
import ru.dramerex.android.feature.card.pick.usecase.RemoveCardUseCase;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.service.CardService;
import ru.dramerex.android.v2.service.OrderService;

public final class PaymentCardsScreenViewModel_Factory implements Factory<PaymentCardsScreenViewModel> {
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<GetCardsUseCase> getCardsUseCaseProvider;

  private final Provider<RemoveCardUseCase> removeCardUseCaseProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<CardService> cardServiceProvider;

  /**
   * The extractor type lives in this package, and RestaurantPublicIdExtractor_Factory builds it
   * from an AddressStorage.
   */
  private final Provider<RestaurantPublicIdExtractor> publicIdExtractorProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public PaymentCardsScreenViewModel_Factory(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<RemoveCardUseCase> removeCardUseCaseProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<CardService> cardServiceProvider,
      Provider<RestaurantPublicIdExtractor> publicIdExtractorProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    // Assignment only: no provider is called while the factory is being constructed.
    this.errorHandlerProvider = errorHandlerProvider;
    this.getCardsUseCaseProvider = getCardsUseCaseProvider;
    this.removeCardUseCaseProvider = removeCardUseCaseProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.cardServiceProvider = cardServiceProvider;
    this.publicIdExtractorProvider = publicIdExtractorProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public PaymentCardsScreenViewModel get() {
    // The providers are called left to right in the constructor's parameter order. For example,
    // the sixth value, from publicIdExtractorProvider, becomes the publicIdExtractor argument, so
    // a reorder here silently swaps same-typed arguments or breaks compilation.
    return newInstance(errorHandlerProvider.get(), getCardsUseCaseProvider.get(), removeCardUseCaseProvider.get(), createOrderStorageProvider.get(), cardServiceProvider.get(), publicIdExtractorProvider.get(), orderServiceProvider.get(), resourcesWrapperProvider.get());
  }

  /**
   * This static entry point is equivalent to the constructor and keeps the same provider order.
   */
  public static PaymentCardsScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<RemoveCardUseCase> removeCardUseCaseProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<CardService> cardServiceProvider,
      Provider<RestaurantPublicIdExtractor> publicIdExtractorProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new PaymentCardsScreenViewModel_Factory(errorHandlerProvider, getCardsUseCaseProvider, removeCardUseCaseProvider, createOrderStorageProvider, cardServiceProvider, publicIdExtractorProvider, orderServiceProvider, resourcesWrapperProvider);
  }

  /**
   * Calls the view model constructor directly with dependencies that are already resolved. Every
   * call creates a separate instance.
   */
  public static PaymentCardsScreenViewModel newInstance(ComposeErrorHandler errorHandler,
      GetCardsUseCase getCardsUseCase, RemoveCardUseCase removeCardUseCase,
      CreateOrderStorage createOrderStorage, CardService cardService,
      RestaurantPublicIdExtractor publicIdExtractor, OrderService orderService,
      ResourcesWrapper resourcesWrapper) {
    return new PaymentCardsScreenViewModel(errorHandler, getCardsUseCase, removeCardUseCase, createOrderStorage, cardService, publicIdExtractor, orderService, resourcesWrapper);
  }
}
