/*
 * Builds TableOrderPresenter instances for Dagger. Each get call asks every one of the fourteen
 * providers for a value and passes the first eleven to the presenter's constructor. It then sets
 * the router, token storage and error handler factory through the BaseRoutingPresenter
 * member-injection helpers. The providers are captured once, by the constructor or by create, and
 * reused for every get call. newInstance covers only the constructor step, so a presenter built
 * through it directly has none of the three injected members set.
 */
package ru.dramerex.android.feature.tableorder.order.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.qr.TableOrderData;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.feature.cart.mapper.CartItemModelMapper;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper;
import ru.dramerex.android.feature.tableorder.order.router.TableOrderRouter;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase;
import ru.dramerex.android.v2.service.OrderService;

@SuppressWarnings("nullness")
public final class TableOrderPresenter_Factory implements Factory<TableOrderPresenter> {
  /**
   * The first eleven providers feed constructor arguments in the same order as the newInstance
   * parameters. The last three (router, token storage, error handler factory) are used only for
   * member injection after construction.
   */
  private final Provider<CartItemModelMapper> cartItemModelMapperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  /**
   * Supplies the TableOrderData that the presenter receives under the parameter name model.
   */
  private final Provider<TableOrderData> modelProvider;

  private final Provider<DishUrlMapper> dishUrlMapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<PreCheckUseCase> preCheckUseCaseProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<TableOrderRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get runs.
   */
  public TableOrderPresenter_Factory(
      Provider<CartItemModelMapper> cartItemModelMapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<TableOrderData> modelProvider,
      Provider<DishUrlMapper> dishUrlMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<TableOrderRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.cartItemModelMapperProvider = cartItemModelMapperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.modelProvider = modelProvider;
    this.dishUrlMapperProvider = dishUrlMapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.preCheckUseCaseProvider = preCheckUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public TableOrderPresenter get() {
    // Each provider's get is called once per presenter, in parameter order. A provider that throws
    // aborts get before any presenter instance exists.
    TableOrderPresenter instance =
        newInstance(
            cartItemModelMapperProvider.get(),
            priceFormatterProvider.get(),
            addressStorageProvider.get(),
            modelProvider.get(),
            dishUrlMapperProvider.get(),
            resourcesWrapperProvider.get(),
            orderServiceProvider.get(),
            cartUseCaseProvider.get(),
            preCheckUseCaseProvider.get(),
            analyticsProvider.get(),
            analyticsItemCategoryStringBuilderProvider.get());
    // Member injection runs only after the constructor returns. While the TableOrderPresenter
    // constructor executes, the router, token storage and error handler factory are not yet set.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor. It returns a new factory on every call,
   * because each factory is bound to the providers passed in.
   */
  public static TableOrderPresenter_Factory create(
      Provider<CartItemModelMapper> cartItemModelMapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<TableOrderData> modelProvider,
      Provider<DishUrlMapper> dishUrlMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<TableOrderRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new TableOrderPresenter_Factory(
        cartItemModelMapperProvider,
        priceFormatterProvider,
        addressStorageProvider,
        modelProvider,
        dishUrlMapperProvider,
        resourcesWrapperProvider,
        orderServiceProvider,
        cartUseCaseProvider,
        preCheckUseCaseProvider,
        analyticsProvider,
        analyticsItemCategoryStringBuilderProvider,
        routerProvider,
        tokenStorageProvider,
        errorHandlerFactoryProvider);
  }

  /**
   * Constructs the presenter only and injects no router, token storage or error handler factory.
   * Callers must set those themselves, as get does right after calling this.
   */
  public static TableOrderPresenter newInstance(
      CartItemModelMapper cartItemModelMapper,
      PriceFormatter priceFormatter,
      AddressStorage addressStorage,
      TableOrderData model,
      DishUrlMapper dishUrlMapper,
      ResourcesWrapper resourcesWrapper,
      OrderService orderService,
      CartUseCase cartUseCase,
      PreCheckUseCase preCheckUseCase,
      AnalyticsActions analytics,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder) {
    return new TableOrderPresenter(
        cartItemModelMapper,
        priceFormatter,
        addressStorage,
        model,
        dishUrlMapper,
        resourcesWrapper,
        orderService,
        cartUseCase,
        preCheckUseCase,
        analytics,
        analyticsItemCategoryStringBuilder);
  }
}
