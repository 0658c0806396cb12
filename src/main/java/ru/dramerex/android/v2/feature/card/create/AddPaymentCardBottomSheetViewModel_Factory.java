/*
 * Builds AddPaymentCardBottomSheetViewModel for Dagger from six providers: an error handler, a
 * resources wrapper, a card service, a build wrapper, an order service and an Android Context. The
 * constructor and create() only store the providers. Each get() asks every provider for a value
 * and passes the results to newInstance(), which calls the view model's constructor. Two get()
 * calls return two distinct view models. Whether they share dependencies depends on how each
 * provider is scoped.
 */
package ru.dramerex.android.v2.feature.card.create;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.service.CardService;
import ru.dramerex.android.v2.service.OrderService;

public final class AddPaymentCardBottomSheetViewModel_Factory implements Factory<AddPaymentCardBottomSheetViewModel> {
  /**
   * None of the providers is called here; each one is resolved only inside get(), so no dependency
   * is created until a view model is requested.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<CardService> cardServiceProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<Context> contextProvider;

  public AddPaymentCardBottomSheetViewModel_Factory(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<CardService> cardServiceProvider, Provider<BuildWrapper> buildWrapperProvider,
      Provider<OrderService> orderServiceProvider, Provider<Context> contextProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.cardServiceProvider = cardServiceProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddPaymentCardBottomSheetViewModel get() {
    // Values are pulled in constructor order. Adding or reordering a view-model constructor
    // parameter needs the same change in this call, in newInstance(), in create() and in the
    // constructor above.
    return newInstance(errorHandlerProvider.get(), resourcesWrapperProvider.get(), cardServiceProvider.get(), buildWrapperProvider.get(), orderServiceProvider.get(), contextProvider.get());
  }

  /**
   * This static entry point does exactly what the constructor does and stores the same six
   * providers.
   */
  public static AddPaymentCardBottomSheetViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<CardService> cardServiceProvider, Provider<BuildWrapper> buildWrapperProvider,
      Provider<OrderService> orderServiceProvider, Provider<Context> contextProvider) {
    return new AddPaymentCardBottomSheetViewModel_Factory(errorHandlerProvider, resourcesWrapperProvider, cardServiceProvider, buildWrapperProvider, orderServiceProvider, contextProvider);
  }

  /**
   * Builds the view model straight from dependencies that are already resolved, with no provider
   * involved. The argument order must match the view model's constructor.
   */
  public static AddPaymentCardBottomSheetViewModel newInstance(
      ComposeErrorHandler errorHandler, ResourcesWrapper resourcesWrapper,
      CardService cardService, BuildWrapper buildWrapper, OrderService orderService,
      Context context) {
    return new AddPaymentCardBottomSheetViewModel(errorHandler, resourcesWrapper, cardService, buildWrapper, orderService, context);
  }
}
