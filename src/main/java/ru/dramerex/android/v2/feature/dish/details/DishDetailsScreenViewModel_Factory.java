/*
 * Produces DishDetailsScreenViewModel instances for Dagger from twenty-nine dependencies: error
 * handling, storages for dishes, addresses, settings and orders, mappers for prices, media and
 * restaurant hours, cart logic, analytics and order presets. The constructor and create() only
 * store providers. get() resolves every provider in one pass and forwards the values, in the same
 * order, to newInstance, which calls the view model's constructor. One input,
 * DishCardButtonsViewStateBuilder, is a type DishCardButtonsViewStateBuilder_Factory can supply.
 * SettingStorage appears twice, as settingsStorage and settingStorage, in separate positions.
 */
package ru.dramerex.android.v2.feature.dish.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.dish.DishCardStorage;
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.beztarelok.menu.mapper.ClosedRestaurantTextMapper;
import ru.dramerex.android.feature.delivery.type.presenter.DishIntervalFilter;
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper;
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.dish.details.pager.DishMediaMapper;
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class DishDetailsScreenViewModel_Factory implements Factory<DishDetailsScreenViewModel> {
  /**
   * Each field is the source for one constructor parameter of the view model and is named after
   * that parameter with a Provider suffix.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<DishService> dishServiceProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<DishMediaMapper> dishMediaMapperProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<PreferredDishesStorage> preferredDishesStorageProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<DishCardStorage> dishCardStorageProvider;

  /**
   * get() calls this once per view model. With DishCardButtonsViewStateBuilder_Factory behind it,
   * each view model receives a newly constructed builder.
   */
  private final Provider<DishCardButtonsViewStateBuilder> buttonsStateBuilderProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  private final Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider;

  /**
   * This is the first of two SettingStorage providers. It feeds the settingsStorage parameter at
   * position 17, while settingStorageProvider feeds settingStorage at position 25. Because both
   * have the same type, the compiler cannot catch the two being swapped; only their positions keep
   * them apart.
   */
  private final Provider<SettingStorage> settingsStorageProvider;

  private final Provider<ClosedRestaurantTextMapper> closedRestaurantTextMapperProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  private final Provider<CartItemMapper> cartItemMapperProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  /**
   * This is the second SettingStorage source, for the settingStorage parameter at position 25; see
   * settingsStorageProvider.
   */
  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<DishIntervalFilter> intervalFilterProvider;

  private final Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider;

  private final Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  /**
   * Takes the providers in the view model's constructor order and only stores them, so a factory
   * can exist before its dependencies can be built. Adding or reordering a parameter means
   * changing this list, create(), get() and newInstance together.
   */
  public DishDetailsScreenViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<DishService> dishServiceProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<DishMediaMapper> dishMediaMapperProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<DishCardStorage> dishCardStorageProvider,
      Provider<DishCardButtonsViewStateBuilder> buttonsStateBuilderProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<SettingStorage> settingsStorageProvider,
      Provider<ClosedRestaurantTextMapper> closedRestaurantTextMapperProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<CartUseCase> cartUseCaseProvider, Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<DishIntervalFilter> intervalFilterProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider) {
    // Assignments follow the parameter order. Every field is final, so the providers a factory
    // uses are fixed for its lifetime.
    this.errorHandlerProvider = errorHandlerProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.dishServiceProvider = dishServiceProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.dishMediaMapperProvider = dishMediaMapperProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.preferredDishesStorageProvider = preferredDishesStorageProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.dishCardStorageProvider = dishCardStorageProvider;
    this.buttonsStateBuilderProvider = buttonsStateBuilderProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
    this.restaurantWorkTimeMapperProvider = restaurantWorkTimeMapperProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.closedRestaurantTextMapperProvider = closedRestaurantTextMapperProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.cartItemMapperProvider = cartItemMapperProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.intervalFilterProvider = intervalFilterProvider;
    this.specialMenuEventMapperProvider = specialMenuEventMapperProvider;
    this.specialMenuCategoriesFilterProvider = specialMenuCategoriesFilterProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
  }

  @Override
  public DishDetailsScreenViewModel get() {
    // Resolves all 29 providers left to right on every call and returns a new view model, so each
    // call also gets new instances of any unscoped dependency. If any provider throws, no view
    // model is built and the exception propagates out of get().
    return newInstance(errorHandlerProvider.get(), storageServiceProvider.get(), dishServiceProvider.get(), resourcesWrapperProvider.get(), dishMediaMapperProvider.get(), tokenStorageProvider.get(), profileInteractorProvider.get(), preferredDishesStorageProvider.get(), priceFormatterProvider.get(), specialMenuStorageProvider.get(), dishCardStorageProvider.get(), buttonsStateBuilderProvider.get(), addressStorageProvider.get(), bezTarelokStorageProvider.get(), restaurantCloseTimeMapperProvider.get(), restaurantWorkTimeMapperProvider.get(), settingsStorageProvider.get(), closedRestaurantTextMapperProvider.get(), createOrderStorageProvider.get(), airportStorageProvider.get(), cartItemMapperProvider.get(), cartUseCaseProvider.get(), analyticsProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), settingStorageProvider.get(), intervalFilterProvider.get(), specialMenuEventMapperProvider.get(), specialMenuCategoriesFilterProvider.get(), orderPresetsInteractorProvider.get());
  }

  /**
   * Static counterpart of the constructor: it neither checks nor resolves the providers it
   * receives and returns a new factory on every call.
   */
  public static DishDetailsScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<DishService> dishServiceProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<DishMediaMapper> dishMediaMapperProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<DishCardStorage> dishCardStorageProvider,
      Provider<DishCardButtonsViewStateBuilder> buttonsStateBuilderProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<SettingStorage> settingsStorageProvider,
      Provider<ClosedRestaurantTextMapper> closedRestaurantTextMapperProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<CartItemMapper> cartItemMapperProvider, Provider<CartUseCase> cartUseCaseProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<DishIntervalFilter> intervalFilterProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider) {
    // Passes the providers in constructor order. A swap would be caught only where the types
    // differ, which is not the case for the two SettingStorage providers.
    return new DishDetailsScreenViewModel_Factory(errorHandlerProvider, storageServiceProvider, dishServiceProvider, resourcesWrapperProvider, dishMediaMapperProvider, tokenStorageProvider, profileInteractorProvider, preferredDishesStorageProvider, priceFormatterProvider, specialMenuStorageProvider, dishCardStorageProvider, buttonsStateBuilderProvider, addressStorageProvider, bezTarelokStorageProvider, restaurantCloseTimeMapperProvider, restaurantWorkTimeMapperProvider, settingsStorageProvider, closedRestaurantTextMapperProvider, createOrderStorageProvider, airportStorageProvider, cartItemMapperProvider, cartUseCaseProvider, analyticsProvider, analyticsItemCategoryStringBuilderProvider, settingStorageProvider, intervalFilterProvider, specialMenuEventMapperProvider, specialMenuCategoriesFilterProvider, orderPresetsInteractorProvider);
  }

  /**
   * Builds the view model directly from resolved values, skipping the providers, so callers can
   * supply their own instances. The argument list mirrors the view model's constructor exactly,
   * including the settingsStorage and settingStorage pair at positions 17 and 25.
   */
  public static DishDetailsScreenViewModel newInstance(ComposeErrorHandler errorHandler,
      StorageService storageService, DishService dishService, ResourcesWrapper resourcesWrapper,
      DishMediaMapper dishMediaMapper, TokenStorage tokenStorage,
      ProfileInteractor profileInteractor, PreferredDishesStorage preferredDishesStorage,
      PriceFormatter priceFormatter, SpecialMenuStorage specialMenuStorage,
      DishCardStorage dishCardStorage, DishCardButtonsViewStateBuilder buttonsStateBuilder,
      AddressStorage addressStorage, BezTarelokStorage bezTarelokStorage,
      RestaurantCloseTimeMapper restaurantCloseTimeMapper,
      RestaurantWorkTimeMapper restaurantWorkTimeMapper, SettingStorage settingsStorage,
      ClosedRestaurantTextMapper closedRestaurantTextMapper,
      CreateOrderStorage createOrderStorage, AirportStorage airportStorage,
      CartItemMapper cartItemMapper, CartUseCase cartUseCase, AnalyticsActions analytics,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      SettingStorage settingStorage, DishIntervalFilter intervalFilter,
      SpecialMenuEventMapper specialMenuEventMapper,
      SpecialMenuCategoriesFilter specialMenuCategoriesFilter,
      OrderPresetsInteractor orderPresetsInteractor) {
    // Forwards every argument unchanged and in the order received. No defaults or null checks are
    // applied here, so any validation happens in the view model's constructor.
    return new DishDetailsScreenViewModel(errorHandler, storageService, dishService, resourcesWrapper, dishMediaMapper, tokenStorage, profileInteractor, preferredDishesStorage, priceFormatter, specialMenuStorage, dishCardStorage, buttonsStateBuilder, addressStorage, bezTarelokStorage, restaurantCloseTimeMapper, restaurantWorkTimeMapper, settingsStorage, closedRestaurantTextMapper, createOrderStorage, airportStorage, cartItemMapper, cartUseCase, analytics, analyticsItemCategoryStringBuilder, settingStorage, intervalFilter, specialMenuEventMapper, specialMenuCategoriesFilter, orderPresetsInteractor);
  }
}
