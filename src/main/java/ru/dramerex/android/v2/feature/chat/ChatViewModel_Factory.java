/*
 * Supplies ChatViewModel instances for Dagger from seven providers. The constructor and create()
 * only store those providers. get() resolves all seven and passes the results to newInstance,
 * which alone calls the ChatViewModel constructor. Every parameter list here keeps the same order,
 * because values are passed by position.
 */
package ru.dramerex.android.v2.feature.chat;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.orders.OrdersStorage;
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.service.ChatService;
import ru.dramerex.android.v2.service.OrderService;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<ChatService> chatServiceProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  private final Provider<OrdersStorage> ordersStorageProvider;

  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  /**
   * Only stores the providers and asks none of them for a value, so a dependency that cannot be
   * built only shows up when get() runs.
   */
  public ChatViewModel_Factory(Provider<ChatService> chatServiceProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider, Provider<OrdersStorage> ordersStorageProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<OrderService> orderServiceProvider, Provider<AnalyticsActions> analyticsProvider) {
    this.chatServiceProvider = chatServiceProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.deeplinkHelperProvider = deeplinkHelperProvider;
    this.ordersStorageProvider = ordersStorageProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ChatViewModel get() {
    // Java evaluates arguments left to right, so chatServiceProvider is asked first and
    // analyticsProvider last; if one throws, the later providers are never called and no view
    // model is built. Each successful call returns a new ChatViewModel.
    return newInstance(chatServiceProvider.get(), resourcesWrapperProvider.get(), deeplinkHelperProvider.get(), ordersStorageProvider.get(), errorHandlerProvider.get(), orderServiceProvider.get(), analyticsProvider.get());
  }

  /**
   * Returns a new factory over the given providers; its parameter order must stay identical to the
   * constructor's, since arguments are forwarded by position.
   */
  public static ChatViewModel_Factory create(Provider<ChatService> chatServiceProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<OrdersStorage> ordersStorageProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<OrderService> orderServiceProvider, Provider<AnalyticsActions> analyticsProvider) {
    return new ChatViewModel_Factory(chatServiceProvider, resourcesWrapperProvider, deeplinkHelperProvider, ordersStorageProvider, errorHandlerProvider, orderServiceProvider, analyticsProvider);
  }

  /**
   * Builds the view model from already resolved dependencies; the argument order must follow the
   * ChatViewModel constructor's parameters.
   */
  public static ChatViewModel newInstance(ChatService chatService,
      ResourcesWrapper resourcesWrapper, DeeplinkHelper deeplinkHelper,
      OrdersStorage ordersStorage, ComposeErrorHandler errorHandler, OrderService orderService,
      AnalyticsActions analytics) {
    return new ChatViewModel(chatService, resourcesWrapper, deeplinkHelper, ordersStorage, errorHandler, orderService, analytics);
  }
}
