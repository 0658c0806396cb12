/*
 * Builds OrderDetailsViewModel instances for Dagger from twenty-one providers, one for each
 * constructor argument. The constructor and create only store the providers. get resolves every
 * provider in declaration order and passes the results to newInstance, which calls the view
 * model's constructor. Among those inputs is a DeliveryInfoModelMapper, so the mapper built by the
 * factory above becomes one argument here. newInstance can also be called directly with
 * dependencies that are already built.
 */
package ru.dramerex.android.v2.feature.order.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.order.details.formatter.UserNameFormatter;
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.cart.mapper.CartItemModelMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.order.create.deliveryinfo.DeliveryInfoModelMapper;
import ru.dramerex.android.v2.feature.order.details.mapper.OrderDeliveryTimeModelMapper;
import ru.dramerex.android.v2.feature.order.details.mapper.OrderStatusItemModelMapper;
import ru.dramerex.android.v2.service.OrderService;
import ru.dramerex.android.v2.state.LoyaltyInteractor;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;
import ru.dramerex.android.v2.state.OrdersInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;
import ru.dramerex.android.v2.state.ReferencesInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

/**
 * The factory holds no view model itself, so every get call builds a new OrderDetailsViewModel
 * from fresh provider lookups.
 */
public final class OrderDetailsViewModel_Factory implements Factory<OrderDetailsViewModel> {
  /**
   * The fields hold providers rather than resolved values, so each dependency is fetched only when
   * get runs. This means the factory can exist before any of its dependencies have been created.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<OrderService> orderServiceProvider;

  /**
   * This provider's mapper needs eight dependencies of its own. All of them are resolved inside
   * this factory's get, before the view model constructor runs.
   */
  private final Provider<DeliveryInfoModelMapper> deliveryInfoModelMapperProvider;

  private final Provider<CartItemModelMapper> cartItemModelMapperProvider;

  /**
   * SettingStorage and SettingsInteractor are separate dependencies with separate providers, and
   * each is passed to its own constructor parameter.
   */
  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<UserNameFormatter> userNameFormatterProvider;

  private final Provider<OrderStatusItemModelMapper> orderStatusItemModelMapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<WebViewModelFactory> webViewModelFactoryProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  /**
   * The field is named analyticsProvider but supplies AnalyticsActions, and newInstance receives
   * the value as the analytics argument.
   */
  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  private final Provider<ReferencesInteractor> referencesInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<OrderDeliveryTimeModelMapper> orderDeliveryTimeModelMapperProvider;

  /**
   * The providers come in the exact order of the view model's constructor parameters. That order
   * must stay in step with newInstance, because get forwards the values by position.
   */
  public OrderDetailsViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<DeliveryInfoModelMapper> deliveryInfoModelMapperProvider,
      Provider<CartItemModelMapper> cartItemModelMapperProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserNameFormatter> userNameFormatterProvider,
      Provider<OrderStatusItemModelMapper> orderStatusItemModelMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<ReferencesInteractor> referencesInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<OrderDeliveryTimeModelMapper> orderDeliveryTimeModelMapperProvider) {
    // The constructor only assigns fields, with no null checks. A null provider would fail only
    // later, when get calls it.
    this.errorHandlerProvider = errorHandlerProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.deliveryInfoModelMapperProvider = deliveryInfoModelMapperProvider;
    this.cartItemModelMapperProvider = cartItemModelMapperProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.userNameFormatterProvider = userNameFormatterProvider;
    this.orderStatusItemModelMapperProvider = orderStatusItemModelMapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.webViewModelFactoryProvider = webViewModelFactoryProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
    this.referencesInteractorProvider = referencesInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.orderDeliveryTimeModelMapperProvider = orderDeliveryTimeModelMapperProvider;
  }

  @Override
  public OrderDetailsViewModel get() {
    // All twenty-one providers are resolved left to right in one expression before the constructor
    // runs. If one throws, the providers already called have created their objects, but no view
    // model is returned.
    return newInstance(errorHandlerProvider.get(), orderServiceProvider.get(), deliveryInfoModelMapperProvider.get(), cartItemModelMapperProvider.get(), settingStorageProvider.get(), loyaltyInteractorProvider.get(), priceFormatterProvider.get(), profileStorageProvider.get(), userNameFormatterProvider.get(), orderStatusItemModelMapperProvider.get(), resourcesWrapperProvider.get(), webViewModelFactoryProvider.get(), ordersInteractorProvider.get(), storageServiceProvider.get(), profileInteractorProvider.get(), cartUseCaseProvider.get(), analyticsProvider.get(), orderPresetsInteractorProvider.get(), referencesInteractorProvider.get(), settingsInteractorProvider.get(), orderDeliveryTimeModelMapperProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters. It adds no caching, so two
   * create calls produce two independent factories.
   */
  public static OrderDetailsViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<DeliveryInfoModelMapper> deliveryInfoModelMapperProvider,
      Provider<CartItemModelMapper> cartItemModelMapperProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserNameFormatter> userNameFormatterProvider,
      Provider<OrderStatusItemModelMapper> orderStatusItemModelMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CartUseCase> cartUseCaseProvider, Provider<AnalyticsActions> analyticsProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<ReferencesInteractor> referencesInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<OrderDeliveryTimeModelMapper> orderDeliveryTimeModelMapperProvider) {
    return new OrderDetailsViewModel_Factory(errorHandlerProvider, orderServiceProvider, deliveryInfoModelMapperProvider, cartItemModelMapperProvider, settingStorageProvider, loyaltyInteractorProvider, priceFormatterProvider, profileStorageProvider, userNameFormatterProvider, orderStatusItemModelMapperProvider, resourcesWrapperProvider, webViewModelFactoryProvider, ordersInteractorProvider, storageServiceProvider, profileInteractorProvider, cartUseCaseProvider, analyticsProvider, orderPresetsInteractorProvider, referencesInteractorProvider, settingsInteractorProvider, orderDeliveryTimeModelMapperProvider);
  }

  /**
   * Builds the view model directly from resolved values, and get delegates here. Any change to the
   * view model's constructor means updating this method, the fields, the constructor, create and
   * get together.
   */
  public static OrderDetailsViewModel newInstance(ComposeErrorHandler errorHandler,
      OrderService orderService, DeliveryInfoModelMapper deliveryInfoModelMapper,
      CartItemModelMapper cartItemModelMapper, SettingStorage settingStorage,
      LoyaltyInteractor loyaltyInteractor, PriceFormatter priceFormatter,
      ProfileStorage profileStorage, UserNameFormatter userNameFormatter,
      OrderStatusItemModelMapper orderStatusItemModelMapper, ResourcesWrapper resourcesWrapper,
      WebViewModelFactory webViewModelFactory, OrdersInteractor ordersInteractor,
      StorageService storageService, ProfileInteractor profileInteractor, CartUseCase cartUseCase,
      AnalyticsActions analytics, OrderPresetsInteractor orderPresetsInteractor,
      ReferencesInteractor referencesInteractor, SettingsInteractor settingsInteractor,
      OrderDeliveryTimeModelMapper orderDeliveryTimeModelMapper) {
    // The arguments are passed through unchanged and in the same positions they were received.
    return new OrderDetailsViewModel(errorHandler, orderService, deliveryInfoModelMapper, cartItemModelMapper, settingStorage, loyaltyInteractor, priceFormatter, profileStorage, userNameFormatter, orderStatusItemModelMapper, resourcesWrapper, webViewModelFactory, ordersInteractor, storageService, profileInteractor, cartUseCase, analytics, orderPresetsInteractor, referencesInteractor, settingsInteractor, orderDeliveryTimeModelMapper);
  }
}
