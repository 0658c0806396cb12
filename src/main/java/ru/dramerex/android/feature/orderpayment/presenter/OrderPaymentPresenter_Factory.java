/*
 * Creates OrderPaymentPresenter instances for Dagger's Factory contract in two phases. get() first
 * resolves twenty-one providers and passes their values to the presenter constructor through
 * newInstance. It then resolves the remaining three providers and hands them to
 * BaseRoutingPresenter_MembersInjector, which sets the router, token storage and error handler
 * factory on the new instance. Every provider is kept from construction and read again on each
 * get(), so each call builds a new presenter. create() and newInstance() are static entry points:
 * create() wraps providers into a factory, and newInstance() builds a presenter from already
 * resolved values without setting the base members.
 */
package ru.dramerex.android.feature.orderpayment.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.ontable.OnTableStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel;
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.mapper.PaymentTypeModelMapper;
import ru.dramerex.android.feature.orderpayment.interactor.OrderPaymentInteractor;
import ru.dramerex.android.feature.orderpayment.mapper.OrderPaymentStateMapper;
import ru.dramerex.android.feature.orderpayment.router.OrderPaymentRouter;
import ru.dramerex.android.feature.orderpayment.spb.SbpHelper;
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.feature.card.list.RestaurantPublicIdExtractor;
import ru.dramerex.android.v2.service.OrderService;
import ru.dramerex.android.v2.state.OrdersInteractor;

/**
 * Holds one provider per dependency, and the field list, constructor parameters, create()
 * parameters and get() arguments all follow the same order. Adding or removing a presenter
 * dependency therefore means changing all four together with newInstance().
 */
public final class OrderPaymentPresenter_Factory
    implements Factory<OrderPaymentPresenter> {
  /**
   * The providers from here down to profileStorageProvider feed the presenter constructor. Each
   * one is read only inside get() and never when the factory is built, so a provider whose value
   * cannot be produced yet can still be handed in.
   */
  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<OnTableStorage> onTableStorageProvider;

  private final Provider<OrderPaymentModel> modelProvider;

  private final Provider<OrderPaymentInteractor> interactorProvider;

  private final Provider<OrderPaymentStateMapper> mapperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<WebViewModelFactory> webViewModelFactoryProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  private final Provider<PaymentTypeModelMapper> paymentTypeModelMapperProvider;

  private final Provider<SbpHelper> spbHelperProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<RestaurantPublicIdExtractor> publicIdExtractorProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  /**
   * These last three providers are not constructor arguments. get() reads them only after the
   * presenter exists, to set members handled by BaseRoutingPresenter_MembersInjector.
   */
  private final Provider<OrderPaymentRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory touches no
   * dependency. Nothing is checked for null here, so a null provider shows up only as a
   * NullPointerException at the first get().
   */
  public OrderPaymentPresenter_Factory(
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<OnTableStorage> onTableStorageProvider,
      Provider<OrderPaymentModel> modelProvider,
      Provider<OrderPaymentInteractor> interactorProvider,
      Provider<OrderPaymentStateMapper> mapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<PaymentTypeModelMapper> paymentTypeModelMapperProvider,
      Provider<SbpHelper> spbHelperProvider,
      Provider<RefsStorage> refsStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<RestaurantPublicIdExtractor> publicIdExtractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<OrderPaymentRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.onTableStorageProvider = onTableStorageProvider;
    this.modelProvider = modelProvider;
    this.interactorProvider = interactorProvider;
    this.mapperProvider = mapperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.webViewModelFactoryProvider = webViewModelFactoryProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.paymentTypeModelMapperProvider = paymentTypeModelMapperProvider;
    this.spbHelperProvider = spbHelperProvider;
    this.refsStorageProvider = refsStorageProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.publicIdExtractorProvider = publicIdExtractorProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public OrderPaymentPresenter get() {
    // Java evaluates these arguments left to right, so the providers are resolved in declaration
    // order. If one of them throws, the providers before it have already been called and no
    // presenter is built.
    OrderPaymentPresenter instance = newInstance(createOrderStorageProvider.get(), specialMenuStorageProvider.get(), onTableStorageProvider.get(), modelProvider.get(), interactorProvider.get(), mapperProvider.get(), priceFormatterProvider.get(), resourcesWrapperProvider.get(), webViewModelFactoryProvider.get(), bezTarelokStorageProvider.get(), airportStorageProvider.get(), paymentTypeModelMapperProvider.get(), spbHelperProvider.get(), refsStorageProvider.get(), buildWrapperProvider.get(), orderServiceProvider.get(), analyticsProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), publicIdExtractorProvider.get(), ordersInteractorProvider.get(), profileStorageProvider.get());
    // Members are set only after the constructor has returned, so the presenter's constructor
    // cannot see the router, token storage or error handler factory. They are set in a fixed
    // order: router first, then token storage, then error handler factory.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    // The factory keeps no reference to the presenter it returns, so two get() calls give two
    // separate presenters, each fully set up.
    return instance;
  }

  /**
   * Only wraps the given providers in a new factory. No provider is resolved until get() is called
   * on the result.
   */
  public static OrderPaymentPresenter_Factory create(
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<OnTableStorage> onTableStorageProvider,
      Provider<OrderPaymentModel> modelProvider,
      Provider<OrderPaymentInteractor> interactorProvider,
      Provider<OrderPaymentStateMapper> mapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<PaymentTypeModelMapper> paymentTypeModelMapperProvider,
      Provider<SbpHelper> spbHelperProvider, Provider<RefsStorage> refsStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider, Provider<OrderService> orderServiceProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<RestaurantPublicIdExtractor> publicIdExtractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<OrderPaymentRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new OrderPaymentPresenter_Factory(createOrderStorageProvider, specialMenuStorageProvider, onTableStorageProvider, modelProvider, interactorProvider, mapperProvider, priceFormatterProvider, resourcesWrapperProvider, webViewModelFactoryProvider, bezTarelokStorageProvider, airportStorageProvider, paymentTypeModelMapperProvider, spbHelperProvider, refsStorageProvider, buildWrapperProvider, orderServiceProvider, analyticsProvider, analyticsItemCategoryStringBuilderProvider, publicIdExtractorProvider, ordersInteractorProvider, profileStorageProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Builds a presenter from values the caller has already resolved. Unlike get(), it leaves the
   * router, token storage and error handler factory unset, so a caller using it directly must set
   * them afterwards, for example with OrderPaymentPresenter_MembersInjector.
   */
  public static OrderPaymentPresenter newInstance(CreateOrderStorage createOrderStorage,
      SpecialMenuStorage specialMenuStorage, OnTableStorage onTableStorage,
      OrderPaymentModel model, OrderPaymentInteractor interactor, OrderPaymentStateMapper mapper,
      PriceFormatter priceFormatter, ResourcesWrapper resourcesWrapper,
      WebViewModelFactory webViewModelFactory, BezTarelokStorage bezTarelokStorage,
      AirportStorage airportStorage, PaymentTypeModelMapper paymentTypeModelMapper,
      SbpHelper spbHelper, RefsStorage refsStorage, BuildWrapper buildWrapper,
      OrderService orderService, AnalyticsActions analytics,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      RestaurantPublicIdExtractor publicIdExtractor, OrdersInteractor ordersInteractor,
      ProfileStorage profileStorage) {
    return new OrderPaymentPresenter(createOrderStorage, specialMenuStorage, onTableStorage, model, interactor, mapper, priceFormatter, resourcesWrapper, webViewModelFactory, bezTarelokStorage, airportStorage, paymentTypeModelMapper, spbHelper, refsStorage, buildWrapper, orderService, analytics, analyticsItemCategoryStringBuilder, publicIdExtractor, ordersInteractor, profileStorage);
  }
}
