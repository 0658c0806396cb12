/*
 * Builds CartViewModel instances for dependency injection from twenty-seven Provider objects, one
 * for each constructor argument of the view model. The constructor and the static create method
 * only store the providers, so no dependency is resolved when the factory is made. Resolution
 * happens in get, which asks every provider for a value and hands the results to newInstance.
 * newInstance is the single place that calls the CartViewModel constructor, so the provider path
 * and any caller that already holds the dependencies build the view model the same way. The fields
 * are final and never reassigned, so one factory always draws from the same set of providers.
 */
package ru.dramerex.android.v2.feature.cart;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.cart.CartStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.cart.mapper.LoyaltyDataPredicate;
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper;
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator;
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.cart.mapper.CartDeliveryTypeModelMapper;
import ru.dramerex.android.v2.feature.cart.mapper.CartDiscountItemsMapper;
import ru.dramerex.android.v2.feature.cart.mapper.CartItemModelMapper;
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModelMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceCalculator;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase;
import ru.dramerex.android.v2.service.CartService;
import ru.dramerex.android.v2.service.DishService;

/**
 * Suppresses unchecked and raw-type warnings plus the Kotlin internal-visibility inspections for
 * the whole class; it changes no runtime behaviour.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CartViewModel_Factory implements Factory<CartViewModel> {
  // Each of the twenty-seven final Provider fields supplies exactly one CartViewModel constructor
  // argument; the fields are written only in the constructor and read only in get.
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<PreCheckUseCase> preCheckUseCaseProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<CartItemModelMapper> cartItemModelMapperProvider;

  private final Provider<CartItemMapper> cartItemMapperProvider;

  private final Provider<LoyaltyDataPredicate> loyaltyDataPredicateProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<CartDiscountItemsMapper> cartDiscountItemsMapperProvider;

  private final Provider<CartDeliveryTypeModelMapper> cartDeliveryTypeModelMapperProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider;

  private final Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  // Supplies the AnalyticsActions argument, which newInstance receives under the parameter name
  // analytics and passes to the view model in twenty-first position.
  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  private final Provider<CartStorage> cartStorageProvider;

  private final Provider<DeliveryPriceCalculator> deliveryPriceCalculatorProvider;

  private final Provider<LowCostDeliveryModelMapper> lowCostDeliveryModelMapperProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<DishService> dishServiceProvider;

  // Only stores the providers and makes no Provider.get call, so building the factory creates no
  // dependency. The providers are not checked for null, so a null one fails with a
  // NullPointerException only when get reaches it.
  public CartViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<CartUseCase> cartUseCaseProvider, Provider<CartService> cartServiceProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemModelMapper> cartItemModelMapperProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<LoyaltyDataPredicate> loyaltyDataPredicateProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CartDiscountItemsMapper> cartDiscountItemsMapperProvider,
      Provider<CartDeliveryTypeModelMapper> cartDeliveryTypeModelMapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider, Provider<CartStorage> cartStorageProvider,
      Provider<DeliveryPriceCalculator> deliveryPriceCalculatorProvider,
      Provider<LowCostDeliveryModelMapper> lowCostDeliveryModelMapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<DishService> dishServiceProvider) {
    // Each assignment copies one parameter into the field of the same name; the order of these
    // assignments has no effect, because nothing is read until get runs.
    this.errorHandlerProvider = errorHandlerProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.preCheckUseCaseProvider = preCheckUseCaseProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.cartItemModelMapperProvider = cartItemModelMapperProvider;
    this.cartItemMapperProvider = cartItemMapperProvider;
    this.loyaltyDataPredicateProvider = loyaltyDataPredicateProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.cartDiscountItemsMapperProvider = cartDiscountItemsMapperProvider;
    this.cartDeliveryTypeModelMapperProvider = cartDeliveryTypeModelMapperProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.specialMenuEventMapperProvider = specialMenuEventMapperProvider;
    this.specialMenuIntervalGeneratorProvider = specialMenuIntervalGeneratorProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.deeplinkHelperProvider = deeplinkHelperProvider;
    this.cartStorageProvider = cartStorageProvider;
    this.deliveryPriceCalculatorProvider = deliveryPriceCalculatorProvider;
    this.lowCostDeliveryModelMapperProvider = lowCostDeliveryModelMapperProvider;
    this.storageServiceProvider = storageServiceProvider;
    // dishServiceProvider is the last assignment here and the last argument everywhere below; a
    // new dependency has to be added to the fields, this constructor, create, get and newInstance
    // in the same position each time.
    this.dishServiceProvider = dishServiceProvider;
  }

  // Builds a new view model on every call because every provider is asked again: calling get twice
  // invokes errorHandlerProvider.get twice and returns two distinct CartViewModel objects, whether
  // the providers hand back shared or fresh dependencies.
  @Override
  public CartViewModel get() {
    // Java evaluates the arguments left to right, so errorHandlerProvider is asked first and
    // dishServiceProvider last; if, say, the fifth provider throws, the sixth through
    // twenty-seventh are never asked and no view model is created.
    return newInstance(errorHandlerProvider.get(), cartUseCaseProvider.get(), cartServiceProvider.get(), preCheckUseCaseProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), cartItemModelMapperProvider.get(), cartItemMapperProvider.get(), loyaltyDataPredicateProvider.get(), priceFormatterProvider.get(), cartDiscountItemsMapperProvider.get(), cartDeliveryTypeModelMapperProvider.get(), addressStorageProvider.get(), settingStorageProvider.get(), resourcesWrapperProvider.get(), specialMenuStorageProvider.get(), bezTarelokStorageProvider.get(), createOrderStorageProvider.get(), specialMenuEventMapperProvider.get(), specialMenuIntervalGeneratorProvider.get(), airportStorageProvider.get(), analyticsProvider.get(), deeplinkHelperProvider.get(), cartStorageProvider.get(), deliveryPriceCalculatorProvider.get(), lowCostDeliveryModelMapperProvider.get(), storageServiceProvider.get(), dishServiceProvider.get());
  }

  // Static entry point equivalent to the constructor; it passes the twenty-seven providers through
  // unchanged and in the same order, so a caller can obtain a factory without naming the
  // constructor.
  public static CartViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<CartUseCase> cartUseCaseProvider, Provider<CartService> cartServiceProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemModelMapper> cartItemModelMapperProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<LoyaltyDataPredicate> loyaltyDataPredicateProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CartDiscountItemsMapper> cartDiscountItemsMapperProvider,
      Provider<CartDeliveryTypeModelMapper> cartDeliveryTypeModelMapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider, Provider<CartStorage> cartStorageProvider,
      Provider<DeliveryPriceCalculator> deliveryPriceCalculatorProvider,
      Provider<LowCostDeliveryModelMapper> lowCostDeliveryModelMapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<DishService> dishServiceProvider) {
    // The argument order here must match the constructor's parameter order; since every parameter
    // has a different Provider type argument, a swap fails to compile rather than silently mixing
    // up dependencies.
    return new CartViewModel_Factory(errorHandlerProvider, cartUseCaseProvider, cartServiceProvider, preCheckUseCaseProvider, analyticsItemCategoryStringBuilderProvider, cartItemModelMapperProvider, cartItemMapperProvider, loyaltyDataPredicateProvider, priceFormatterProvider, cartDiscountItemsMapperProvider, cartDeliveryTypeModelMapperProvider, addressStorageProvider, settingStorageProvider, resourcesWrapperProvider, specialMenuStorageProvider, bezTarelokStorageProvider, createOrderStorageProvider, specialMenuEventMapperProvider, specialMenuIntervalGeneratorProvider, airportStorageProvider, analyticsProvider, deeplinkHelperProvider, cartStorageProvider, deliveryPriceCalculatorProvider, lowCostDeliveryModelMapperProvider, storageServiceProvider, dishServiceProvider);
  }

  // Builds a CartViewModel directly from already resolved dependencies, with no Provider involved;
  // get funnels through here, so this is the one spot that calls the view model constructor. It
  // performs no checks of its own, so null arguments reach CartViewModel as they are.
  public static CartViewModel newInstance(ComposeErrorHandler errorHandler, CartUseCase cartUseCase,
      CartService cartService, PreCheckUseCase preCheckUseCase,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      CartItemModelMapper cartItemModelMapper, CartItemMapper cartItemMapper,
      LoyaltyDataPredicate loyaltyDataPredicate, PriceFormatter priceFormatter,
      CartDiscountItemsMapper cartDiscountItemsMapper,
      CartDeliveryTypeModelMapper cartDeliveryTypeModelMapper, AddressStorage addressStorage,
      SettingStorage settingStorage, ResourcesWrapper resourcesWrapper,
      SpecialMenuStorage specialMenuStorage, BezTarelokStorage bezTarelokStorage,
      CreateOrderStorage createOrderStorage, SpecialMenuEventMapper specialMenuEventMapper,
      SpecialMenuIntervalGenerator specialMenuIntervalGenerator, AirportStorage airportStorage,
      AnalyticsActions analytics, DeeplinkHelper deeplinkHelper, CartStorage cartStorage,
      DeliveryPriceCalculator deliveryPriceCalculator,
      LowCostDeliveryModelMapper lowCostDeliveryModelMapper, StorageService storageService,
      DishService dishService) {
    // Passes the twenty-seven arguments positionally in the order they are declared above and
    // returns the new object without caching it, so each call yields a separate instance.
    return new CartViewModel(errorHandler, cartUseCase, cartService, preCheckUseCase, analyticsItemCategoryStringBuilder, cartItemModelMapper, cartItemMapper, loyaltyDataPredicate, priceFormatter, cartDiscountItemsMapper, cartDeliveryTypeModelMapper, addressStorage, settingStorage, resourcesWrapper, specialMenuStorage, bezTarelokStorage, createOrderStorage, specialMenuEventMapper, specialMenuIntervalGenerator, airportStorage, analytics, deeplinkHelper, cartStorage, deliveryPriceCalculator, lowCostDeliveryModelMapper, storageService, dishService);
  }
}
