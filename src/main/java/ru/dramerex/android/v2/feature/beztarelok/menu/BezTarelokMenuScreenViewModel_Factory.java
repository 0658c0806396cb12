/*
 * Builds BezTarelokMenuScreenViewModel from twenty-nine dependencies. These cover error handling,
 * storages for tokens, dishes, refs, addresses, profile and animation, menu and cart mappers and
 * use cases, restaurant time mappers, analytics, resources, and the menu, orders and settings
 * interactors. The constructor and create() only store one provider per dependency. Nothing is
 * resolved until get(), which calls each provider once, in declaration order, and passes the
 * results by position to newInstance. newInstance forwards them unchanged to the view model
 * constructor. The field list, every parameter list and both argument lists all share this one
 * order.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.feature.beztarelok.menu.mapper.BezTarelokDeliveryTypeMapper;
import ru.dramerex.android.feature.beztarelok.menu.mapper.ClosedRestaurantTextMapper;
import ru.dramerex.android.feature.dashboard.fragment.menu.mapper.DashboardMenuCartStateMapper;
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceModelMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper;
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper;
import ru.dramerex.android.v2.service.AddressService;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.state.MenuInteractor;
import ru.dramerex.android.v2.state.OrdersInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

public final class BezTarelokMenuScreenViewModel_Factory implements Factory<BezTarelokMenuScreenViewModel> {
  /**
   * Every field holds a provider, not a dependency, so nothing is created when the factory is
   * built. Each get() takes whatever its provider returns at that moment, whether a shared
   * instance or a new one. All fields are final, so a factory's wiring never changes after
   * construction.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  /**
   * This is second in every list; with twenty-nine positional arguments, each dependency keeps a
   * fixed place across the fields, constructor, create(), get() and newInstance.
   */
  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<PreferredDishesStorage> preferredDishesStorageProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  /**
   * DishService is the sixth dependency and, like AddressService later, comes from the v2 service
   * package rather than a storage package.
   */
  private final Provider<DishService> dishServiceProvider;

  /**
   * AddressStorage here and AddressService at position sixteen are different types, and both reach
   * the view model. Because every dependency type in this factory is distinct, swapping two
   * arguments fails to compile instead of silently mixing them up.
   */
  private final Provider<AddressStorage> addressStorageProvider;

  /**
   * MenuMapper, the two use cases and the cart state mapper that follow are imported from
   * dashboard menu packages, so this screen depends on types from the dashboard menu feature.
   */
  private final Provider<MenuMapper> menuMapperProvider;

  /**
   * PreCheckUseCase and CartUseCase, at positions nine and ten, are the only use cases this
   * factory supplies.
   */
  private final Provider<PreCheckUseCase> preCheckUseCaseProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  /**
   * The field is named cartStateMapper although its type is DashboardMenuCartStateMapper, and the
   * view model receives it as the parameter cartStateMapper.
   */
  private final Provider<DashboardMenuCartStateMapper> cartStateMapperProvider;

  /**
   * Positions twelve to fifteen hold the delivery type mapper and the restaurant close-time,
   * work-time and closed-text mappers, each resolved from its own provider.
   */
  private final Provider<BezTarelokDeliveryTypeMapper> bezTarelokDeliveryTypeMapperProvider;

  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  private final Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider;

  private final Provider<ClosedRestaurantTextMapper> closedRestaurantTextMapperProvider;

  private final Provider<AddressService> addressServiceProvider;

  /**
   * StorageService is a separate dependency at position seventeen, alongside the specific
   * storages, and is followed by profile and animation storage.
   */
  private final Provider<StorageService> storageServiceProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  /**
   * The category string builder and AnalyticsActions at position twenty-three are separate
   * analytics dependencies. The field for AnalyticsActions drops its type's Actions suffix and is
   * passed as analytics.
   */
  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  /**
   * CartItemMapper is imported from the dish details feature and sits between the analytics
   * category builder and the resources wrapper.
   */
  private final Provider<CartItemMapper> cartItemMapperProvider;

  /**
   * ResourcesWrapper is the only dependency from the core framework package.
   */
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  /**
   * The menu and orders interactors take positions twenty-four and twenty-five, and the settings
   * interactor is the last dependency in every list.
   */
  private final Provider<MenuInteractor> menuInteractorProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  /**
   * ActiveOrderMapper comes from the dashboard menu active-order widget package and is resolved
   * right after the orders interactor.
   */
  private final Provider<ActiveOrderMapper> activeOrderMapperProvider;

  /**
   * The field name mirrors its type ComplimentsOrderBottomSheetStateMapper, which comes from the
   * profile compliments package.
   */
  private final Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider;

  /**
   * DeliveryPriceModelMapper comes from the dashboard menu delivery-cost package and is resolved
   * just before the settings interactor.
   */
  private final Provider<DeliveryPriceModelMapper> deliveryPriceModelMapperProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * Stores the providers as given, without null checks. A null provider is only noticed when get()
   * calls it, which throws NullPointerException before any view model is built.
   */
  public BezTarelokMenuScreenViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<RefsStorage> refsStorageProvider, Provider<DishService> dishServiceProvider,
      Provider<AddressStorage> addressStorageProvider, Provider<MenuMapper> menuMapperProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider, Provider<CartUseCase> cartUseCaseProvider,
      Provider<DashboardMenuCartStateMapper> cartStateMapperProvider,
      Provider<BezTarelokDeliveryTypeMapper> bezTarelokDeliveryTypeMapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<ClosedRestaurantTextMapper> closedRestaurantTextMapperProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AnalyticsActions> analyticsProvider, Provider<MenuInteractor> menuInteractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider,
      Provider<DeliveryPriceModelMapper> deliveryPriceModelMapperProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    // The assignments mirror the parameters one to one, and since every field is final, all of
    // them are set before the factory can be used.
    this.errorHandlerProvider = errorHandlerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.preferredDishesStorageProvider = preferredDishesStorageProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.refsStorageProvider = refsStorageProvider;
    this.dishServiceProvider = dishServiceProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.preCheckUseCaseProvider = preCheckUseCaseProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.cartStateMapperProvider = cartStateMapperProvider;
    this.bezTarelokDeliveryTypeMapperProvider = bezTarelokDeliveryTypeMapperProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
    this.restaurantWorkTimeMapperProvider = restaurantWorkTimeMapperProvider;
    this.closedRestaurantTextMapperProvider = closedRestaurantTextMapperProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.animationStorageProvider = animationStorageProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.cartItemMapperProvider = cartItemMapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.analyticsProvider = analyticsProvider;
    this.menuInteractorProvider = menuInteractorProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.activeOrderMapperProvider = activeOrderMapperProvider;
    this.complimentsOrderBottomSheetStateMapperProvider = complimentsOrderBottomSheetStateMapperProvider;
    this.deliveryPriceModelMapperProvider = deliveryPriceModelMapperProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  @Override
  public BezTarelokMenuScreenViewModel get() {
    // Java evaluates arguments left to right, so the providers run in exactly this order. If one
    // throws, the later providers are not called and no view model is created. Each call to get()
    // resolves all twenty-nine providers again.
    return newInstance(errorHandlerProvider.get(), tokenStorageProvider.get(), preferredDishesStorageProvider.get(), bezTarelokStorageProvider.get(), refsStorageProvider.get(), dishServiceProvider.get(), addressStorageProvider.get(), menuMapperProvider.get(), preCheckUseCaseProvider.get(), cartUseCaseProvider.get(), cartStateMapperProvider.get(), bezTarelokDeliveryTypeMapperProvider.get(), restaurantCloseTimeMapperProvider.get(), restaurantWorkTimeMapperProvider.get(), closedRestaurantTextMapperProvider.get(), addressServiceProvider.get(), storageServiceProvider.get(), profileStorageProvider.get(), animationStorageProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), cartItemMapperProvider.get(), resourcesWrapperProvider.get(), analyticsProvider.get(), menuInteractorProvider.get(), ordersInteractorProvider.get(), activeOrderMapperProvider.get(), complimentsOrderBottomSheetStateMapperProvider.get(), deliveryPriceModelMapperProvider.get(), settingsInteractorProvider.get());
  }

  /**
   * A static alternative to the constructor with the same parameter order. It keeps no cache, so
   * every call returns a separate factory over the same providers.
   */
  public static BezTarelokMenuScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<RefsStorage> refsStorageProvider, Provider<DishService> dishServiceProvider,
      Provider<AddressStorage> addressStorageProvider, Provider<MenuMapper> menuMapperProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider, Provider<CartUseCase> cartUseCaseProvider,
      Provider<DashboardMenuCartStateMapper> cartStateMapperProvider,
      Provider<BezTarelokDeliveryTypeMapper> bezTarelokDeliveryTypeMapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<ClosedRestaurantTextMapper> closedRestaurantTextMapperProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AnalyticsActions> analyticsProvider, Provider<MenuInteractor> menuInteractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider,
      Provider<DeliveryPriceModelMapper> deliveryPriceModelMapperProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    // Passes the providers through unchanged, in the same order the constructor declares them.
    return new BezTarelokMenuScreenViewModel_Factory(errorHandlerProvider, tokenStorageProvider, preferredDishesStorageProvider, bezTarelokStorageProvider, refsStorageProvider, dishServiceProvider, addressStorageProvider, menuMapperProvider, preCheckUseCaseProvider, cartUseCaseProvider, cartStateMapperProvider, bezTarelokDeliveryTypeMapperProvider, restaurantCloseTimeMapperProvider, restaurantWorkTimeMapperProvider, closedRestaurantTextMapperProvider, addressServiceProvider, storageServiceProvider, profileStorageProvider, animationStorageProvider, analyticsItemCategoryStringBuilderProvider, cartItemMapperProvider, resourcesWrapperProvider, analyticsProvider, menuInteractorProvider, ordersInteractorProvider, activeOrderMapperProvider, complimentsOrderBottomSheetStateMapperProvider, deliveryPriceModelMapperProvider, settingsInteractorProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, bypassing the providers, so
   * callers can construct it directly.
   */
  public static BezTarelokMenuScreenViewModel newInstance(ComposeErrorHandler errorHandler,
      TokenStorage tokenStorage, PreferredDishesStorage preferredDishesStorage,
      BezTarelokStorage bezTarelokStorage, RefsStorage refsStorage, DishService dishService,
      AddressStorage addressStorage, MenuMapper menuMapper, PreCheckUseCase preCheckUseCase,
      CartUseCase cartUseCase, DashboardMenuCartStateMapper cartStateMapper,
      BezTarelokDeliveryTypeMapper bezTarelokDeliveryTypeMapper,
      RestaurantCloseTimeMapper restaurantCloseTimeMapper,
      RestaurantWorkTimeMapper restaurantWorkTimeMapper,
      ClosedRestaurantTextMapper closedRestaurantTextMapper, AddressService addressService,
      StorageService storageService, ProfileStorage profileStorage,
      AnimationStorage animationStorage,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      CartItemMapper cartItemMapper, ResourcesWrapper resourcesWrapper, AnalyticsActions analytics,
      MenuInteractor menuInteractor, OrdersInteractor ordersInteractor,
      ActiveOrderMapper activeOrderMapper,
      ComplimentsOrderBottomSheetStateMapper complimentsOrderBottomSheetStateMapper,
      DeliveryPriceModelMapper deliveryPriceModelMapper, SettingsInteractor settingsInteractor) {
    // Arguments pass straight through in the constructor's own order with no null checks, so any
    // null a caller supplies reaches the view model unchanged.
    return new BezTarelokMenuScreenViewModel(errorHandler, tokenStorage, preferredDishesStorage, bezTarelokStorage, refsStorage, dishService, addressStorage, menuMapper, preCheckUseCase, cartUseCase, cartStateMapper, bezTarelokDeliveryTypeMapper, restaurantCloseTimeMapper, restaurantWorkTimeMapper, closedRestaurantTextMapper, addressService, storageService, profileStorage, animationStorage, analyticsItemCategoryStringBuilder, cartItemMapper, resourcesWrapper, analytics, menuInteractor, ordersInteractor, activeOrderMapper, complimentsOrderBottomSheetStateMapper, deliveryPriceModelMapper, settingsInteractor);
  }
}
