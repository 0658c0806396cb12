/*
 * Builds CreateOrderViewModel for Dagger from twenty-eight dependencies, each held as a Provider
 * until a view model is actually requested. The constructor or create() only stores the providers.
 * get() then resolves every provider and hands the results to newInstance, which calls the view
 * model constructor. One factory can serve any number of get() calls, each producing a new view
 * model, while the providers stay shared across those calls. Nothing besides the final provider
 * fields is kept, so after construction the methods can be called in any order.
 */
package ru.dramerex.android.v2.feature.order.create;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.feature.card.pick.usecase.GetCardsUseCase;
import ru.dramerex.android.feature.cart.mapper.LoyaltyDataPredicate;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.order.create.mapper.UserProfileRecipientMapper;
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.mapper.PaymentTypeModelMapper;
import ru.dramerex.android.feature.orderpayment.spb.SbpHelper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.card.list.RestaurantPublicIdExtractor;
import ru.dramerex.android.v2.feature.cart.mapper.CartDiscountItemsMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceCalculator;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase;
import ru.dramerex.android.v2.feature.order.create.deliveryinfo.DeliveryInfoModelMapper;
import ru.dramerex.android.v2.service.AddressService;
import ru.dramerex.android.v2.service.CardService;
import ru.dramerex.android.v2.service.OrderService;
import ru.dramerex.android.v2.service.ProfileService;
import ru.dramerex.android.v2.state.OrdersInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;

/**
 * Holds one Provider per constructor dependency rather than the dependencies themselves, so
 * nothing is resolved until get() runs. The factory can therefore be created before any of these
 * objects exist and reused to build many view models.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CreateOrderViewModel_Factory implements Factory<CreateOrderViewModel> {
  // Each provider field keeps the provider passed at construction, unchanged and never reassigned.
  // The fields map one-to-one, in declaration order, onto the parameters of newInstance.
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<UserProfileRecipientMapper> userProfileRecipientMapperProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<PreCheckUseCase> preCheckUseCaseProvider;

  private final Provider<DeliveryInfoModelMapper> deliveryInfoModelMapperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<CartDiscountItemsMapper> cartDiscountItemsMapperProvider;

  private final Provider<LoyaltyDataPredicate> loyaltyDataPredicateProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<GetCardsUseCase> getCardsUseCaseProvider;

  // OrderPaymentUseCase, which OrderPaymentUseCase_Factory in this package knows how to build,
  // also arrives as a provider. Whatever builds it therefore runs only when get() here asks for
  // it, not when this factory is constructed.
  private final Provider<OrderPaymentUseCase> orderPaymentUseCaseProvider;

  private final Provider<PaymentTypeModelMapper> paymentTypeModelMapperProvider;

  private final Provider<CardService> cardServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  // Supplies the newInstance parameter named analytics, of type AnalyticsActions; this field name
  // follows that parameter rather than the type name.
  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<SbpHelper> spbHelperProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  // Supplies the newInstance parameter named publicIdExtractor; as with analytics, the field name
  // follows the parameter, not the type.
  private final Provider<RestaurantPublicIdExtractor> publicIdExtractorProvider;

  private final Provider<DeliveryPriceCalculator> deliveryPriceCalculatorProvider;

  // Stores the providers without calling or checking them. A null provider is accepted here and
  // surfaces only later, as a NullPointerException, when get() dereferences it.
  public CreateOrderViewModel_Factory(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserProfileRecipientMapper> userProfileRecipientMapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<DeliveryInfoModelMapper> deliveryInfoModelMapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CartDiscountItemsMapper> cartDiscountItemsMapperProvider,
      Provider<LoyaltyDataPredicate> loyaltyDataPredicateProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<OrderPaymentUseCase> orderPaymentUseCaseProvider,
      Provider<PaymentTypeModelMapper> paymentTypeModelMapperProvider,
      Provider<CardService> cardServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<RefsStorage> refsStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<SbpHelper> spbHelperProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<RestaurantPublicIdExtractor> publicIdExtractorProvider,
      Provider<DeliveryPriceCalculator> deliveryPriceCalculatorProvider) {
    // The order of these assignments does not matter because no field is read before get(); each
    // field simply mirrors the parameter of the same name.
    this.errorHandlerProvider = errorHandlerProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.userProfileRecipientMapperProvider = userProfileRecipientMapperProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.preCheckUseCaseProvider = preCheckUseCaseProvider;
    this.deliveryInfoModelMapperProvider = deliveryInfoModelMapperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.cartDiscountItemsMapperProvider = cartDiscountItemsMapperProvider;
    this.loyaltyDataPredicateProvider = loyaltyDataPredicateProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.getCardsUseCaseProvider = getCardsUseCaseProvider;
    this.orderPaymentUseCaseProvider = orderPaymentUseCaseProvider;
    this.paymentTypeModelMapperProvider = paymentTypeModelMapperProvider;
    this.cardServiceProvider = cardServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.refsStorageProvider = refsStorageProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.spbHelperProvider = spbHelperProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.publicIdExtractorProvider = publicIdExtractorProvider;
    this.deliveryPriceCalculatorProvider = deliveryPriceCalculatorProvider;
  }

  // Calls each provider's get() exactly once per call and passes the results straight to
  // newInstance, so every call returns a new CreateOrderViewModel. Whether a dependency is shared
  // between view models or fresh for each one depends on how its provider is bound, not on this
  // method. If any provider throws, the exception propagates and no view model is constructed.
  @Override
  public CreateOrderViewModel get() {
    // Java evaluates these arguments left to right, so providers with side effects run in
    // parameter order: the error handler's provider first and the delivery price calculator's
    // provider last.
    return newInstance(errorHandlerProvider.get(), profileServiceProvider.get(), profileStorageProvider.get(), userProfileRecipientMapperProvider.get(), storageServiceProvider.get(), preCheckUseCaseProvider.get(), deliveryInfoModelMapperProvider.get(), priceFormatterProvider.get(), cartDiscountItemsMapperProvider.get(), loyaltyDataPredicateProvider.get(), resourcesWrapperProvider.get(), getCardsUseCaseProvider.get(), orderPaymentUseCaseProvider.get(), paymentTypeModelMapperProvider.get(), cardServiceProvider.get(), orderServiceProvider.get(), cartUseCaseProvider.get(), addressServiceProvider.get(), airportStorageProvider.get(), analyticsProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), refsStorageProvider.get(), buildWrapperProvider.get(), spbHelperProvider.get(), ordersInteractorProvider.get(), profileInteractorProvider.get(), publicIdExtractorProvider.get(), deliveryPriceCalculatorProvider.get());
  }

  // Static equivalent of the constructor with no caching: every call yields a separate factory
  // over the same providers.
  public static CreateOrderViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserProfileRecipientMapper> userProfileRecipientMapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<DeliveryInfoModelMapper> deliveryInfoModelMapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CartDiscountItemsMapper> cartDiscountItemsMapperProvider,
      Provider<LoyaltyDataPredicate> loyaltyDataPredicateProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<OrderPaymentUseCase> orderPaymentUseCaseProvider,
      Provider<PaymentTypeModelMapper> paymentTypeModelMapperProvider,
      Provider<CardService> cardServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<RefsStorage> refsStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<SbpHelper> spbHelperProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<RestaurantPublicIdExtractor> publicIdExtractorProvider,
      Provider<DeliveryPriceCalculator> deliveryPriceCalculatorProvider) {
    // Passes the providers through in the constructor's parameter order; the two long parameter
    // lists have to stay aligned for each provider to land in the matching field.
    return new CreateOrderViewModel_Factory(errorHandlerProvider, profileServiceProvider, profileStorageProvider, userProfileRecipientMapperProvider, storageServiceProvider, preCheckUseCaseProvider, deliveryInfoModelMapperProvider, priceFormatterProvider, cartDiscountItemsMapperProvider, loyaltyDataPredicateProvider, resourcesWrapperProvider, getCardsUseCaseProvider, orderPaymentUseCaseProvider, paymentTypeModelMapperProvider, cardServiceProvider, orderServiceProvider, cartUseCaseProvider, addressServiceProvider, airportStorageProvider, analyticsProvider, analyticsItemCategoryStringBuilderProvider, refsStorageProvider, buildWrapperProvider, spbHelperProvider, ordersInteractorProvider, profileInteractorProvider, publicIdExtractorProvider, deliveryPriceCalculatorProvider);
  }

  // Builds the view model directly from already-resolved objects, bypassing the providers
  // entirely. It suits any caller that already holds all twenty-eight dependencies, and get() uses
  // it as its last step.
  public static CreateOrderViewModel newInstance(ComposeErrorHandler errorHandler,
      ProfileService profileService, ProfileStorage profileStorage,
      UserProfileRecipientMapper userProfileRecipientMapper, StorageService storageService,
      PreCheckUseCase preCheckUseCase, DeliveryInfoModelMapper deliveryInfoModelMapper,
      PriceFormatter priceFormatter, CartDiscountItemsMapper cartDiscountItemsMapper,
      LoyaltyDataPredicate loyaltyDataPredicate, ResourcesWrapper resourcesWrapper,
      GetCardsUseCase getCardsUseCase, OrderPaymentUseCase orderPaymentUseCase,
      PaymentTypeModelMapper paymentTypeModelMapper, CardService cardService,
      OrderService orderService, CartUseCase cartUseCase, AddressService addressService,
      AirportStorage airportStorage, AnalyticsActions analytics,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      RefsStorage refsStorage, BuildWrapper buildWrapper, SbpHelper spbHelper,
      OrdersInteractor ordersInteractor, ProfileInteractor profileInteractor,
      RestaurantPublicIdExtractor publicIdExtractor,
      DeliveryPriceCalculator deliveryPriceCalculator) {
    // Forwards the objects by position, from errorHandler to deliveryPriceCalculator, so this
    // order must match the view model constructor's parameter order. A dependency added to or
    // removed from that constructor has to be reflected here, in get(), in create(), in the
    // constructor and in the fields, each time at the same position.
    return new CreateOrderViewModel(errorHandler, profileService, profileStorage, userProfileRecipientMapper, storageService, preCheckUseCase, deliveryInfoModelMapper, priceFormatter, cartDiscountItemsMapper, loyaltyDataPredicate, resourcesWrapper, getCardsUseCase, orderPaymentUseCase, paymentTypeModelMapper, cardService, orderService, cartUseCase, addressService, airportStorage, analytics, analyticsItemCategoryStringBuilder, refsStorage, buildWrapper, spbHelper, ordersInteractor, profileInteractor, publicIdExtractor, deliveryPriceCalculator);
  }
}
