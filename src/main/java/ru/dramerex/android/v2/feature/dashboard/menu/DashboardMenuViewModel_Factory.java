/*
 * Supplies DashboardMenuViewModel instances for Dagger from thirty-six providers: storages,
 * mappers, services, use cases, interactors, analytics and error handling. The constructor and
 * create() only store the providers. The work happens in get(), which resolves every provider on
 * each call and passes the results to newInstance, and newInstance alone calls the
 * DashboardMenuViewModel constructor. The same thirty-six dependencies appear in the same order in
 * the fields, the constructor, create(), get() and newInstance(). Because every value is passed by
 * position, that shared order is what ties each provider to its constructor slot.
 */
package ru.dramerex.android.v2.feature.dashboard.menu;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.category.CategoryStorage;
import ru.dramerex.android.core.storage.chat.ChatStorage;
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage;
import ru.dramerex.android.core.storage.filters.FiltersStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.dashboard.fragment.menu.mapper.DashboardMenuCartStateMapper;
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper;
import ru.dramerex.android.feature.order.create.mapper.DeliveryTypeTextMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantPhotoUrlMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModelMapper;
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
import ru.dramerex.android.v2.state.ProfileInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

/**
 * As a Dagger Factory its one contract is get(); an instance holds nothing but the providers, so
 * it can serve any number of get() calls.
 */
public final class DashboardMenuViewModel_Factory implements Factory<DashboardMenuViewModel> {
  /**
   * The provider fields are declared in the same order as the constructor parameters and the
   * arguments in get(); keeping them aligned makes a missing or misplaced dependency easy to spot
   * when one is added or removed.
   */
  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<PreferredDishesStorage> preferredDishesStorageProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<PreCheckUseCase> preCheckUseCaseProvider;

  private final Provider<DeliveryTypeTextMapper> deliveryTypeTextMapperProvider;

  private final Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<ChatStorage> chatStorageProvider;

  /**
   * Named cartStateMapperProvider although it supplies a DashboardMenuCartStateMapper; newInstance
   * receives that value as cartStateMapper, the eleventh argument.
   */
  private final Provider<DashboardMenuCartStateMapper> cartStateMapperProvider;

  private final Provider<FiltersStorage> filtersStorageProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  private final Provider<CategoryStorage> categoryStorageProvider;

  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  private final Provider<StorageService> storageServiceProvider;

  /**
   * Supplies the same ComposeErrorHandler type that ChatViewModel_Factory passes to ChatViewModel.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  /**
   * AddressService here and DishService below come from the v2 service package, the same package
   * that gives ChatService and OrderService to ChatViewModel_Factory.
   */
  private final Provider<AddressService> addressServiceProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  private final Provider<DishService> dishServiceProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<RestaurantPhotoUrlMapper> restaurantPhotoUrlMapperProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  /**
   * Carries AnalyticsActions under the shorter name analytics, matching the newInstance parameter;
   * ChatViewModel_Factory names the same type the same way.
   */
  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<CartItemMapper> cartItemMapperProvider;

  /**
   * ResourcesWrapper is also a ChatViewModel dependency; here it is the twenty-eighth argument.
   */
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  /**
   * The four interactors for menu, orders, profile and settings come from the v2 state package but
   * are not next to each other in the parameter lists, so each must keep its own position when the
   * lists are edited.
   */
  private final Provider<MenuInteractor> menuInteractorProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<ActiveOrderMapper> activeOrderMapperProvider;

  private final Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  /**
   * Thirty-fourth of the thirty-six dependencies, directly before
   * lowCostDeliveryModelMapperProvider in every parameter and argument list.
   */
  private final Provider<DeliveryPriceModelMapper> deliveryPriceModelMapperProvider;

  /**
   * Supplies a LowCostDeliveryModelMapper, the type that LowCostDeliveryModelMapper_Factory builds
   * from a PriceFormatter and a DishIntervalFilter.
   */
  private final Provider<LowCostDeliveryModelMapper> lowCostDeliveryModelMapperProvider;

  /**
   * Last dependency in every list; adding a dependency after it means changing the fields, the
   * constructor, create(), get() and newInstance() together.
   */
  private final Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * Only stores the thirty-six providers and asks none of them for a value, so a dependency that
   * cannot be built only shows up later, when get() runs.
   */
  public DashboardMenuViewModel_Factory(Provider<AddressStorage> addressStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<MenuMapper> menuMapperProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<DeliveryTypeTextMapper> deliveryTypeTextMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<ProfileStorage> profileStorageProvider, Provider<ChatStorage> chatStorageProvider,
      Provider<DashboardMenuCartStateMapper> cartStateMapperProvider,
      Provider<FiltersStorage> filtersStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<CategoryStorage> categoryStorageProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<AddressService> addressServiceProvider, Provider<RefsStorage> refsStorageProvider,
      Provider<DishService> dishServiceProvider, Provider<CartUseCase> cartUseCaseProvider,
      Provider<RestaurantPhotoUrlMapper> restaurantPhotoUrlMapperProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<MenuInteractor> menuInteractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<DeliveryPriceModelMapper> deliveryPriceModelMapperProvider,
      Provider<LowCostDeliveryModelMapper> lowCostDeliveryModelMapperProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    // Each final field is assigned exactly once, in declaration order; Java rejects a constructor
    // that leaves a final field unassigned.
    this.addressStorageProvider = addressStorageProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.preferredDishesStorageProvider = preferredDishesStorageProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.preCheckUseCaseProvider = preCheckUseCaseProvider;
    this.deliveryTypeTextMapperProvider = deliveryTypeTextMapperProvider;
    this.restaurantWorkTimeMapperProvider = restaurantWorkTimeMapperProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.chatStorageProvider = chatStorageProvider;
    this.cartStateMapperProvider = cartStateMapperProvider;
    this.filtersStorageProvider = filtersStorageProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
    this.categoryStorageProvider = categoryStorageProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.refsStorageProvider = refsStorageProvider;
    this.dishServiceProvider = dishServiceProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.restaurantPhotoUrlMapperProvider = restaurantPhotoUrlMapperProvider;
    this.animationStorageProvider = animationStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.cartItemMapperProvider = cartItemMapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.menuInteractorProvider = menuInteractorProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.activeOrderMapperProvider = activeOrderMapperProvider;
    this.complimentsOrderBottomSheetStateMapperProvider = complimentsOrderBottomSheetStateMapperProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.deliveryPriceModelMapperProvider = deliveryPriceModelMapperProvider;
    this.lowCostDeliveryModelMapperProvider = lowCostDeliveryModelMapperProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  /**
   * Resolves all thirty-six providers on every call and hands the results to newInstance, so each
   * call returns a new DashboardMenuViewModel; whether the objects inside are fresh or shared is
   * up to each Provider. Java evaluates arguments left to right, so addressStorageProvider is
   * asked first and settingsInteractorProvider last. For example, if menuMapperProvider.get()
   * throws, the first three dependencies have already been resolved, the other thirty-two
   * providers are never called, and no view model is built.
   */
  @Override
  public DashboardMenuViewModel get() {
    return newInstance(addressStorageProvider.get(), createOrderStorageProvider.get(), preferredDishesStorageProvider.get(), menuMapperProvider.get(), tokenStorageProvider.get(), preCheckUseCaseProvider.get(), deliveryTypeTextMapperProvider.get(), restaurantWorkTimeMapperProvider.get(), profileStorageProvider.get(), chatStorageProvider.get(), cartStateMapperProvider.get(), filtersStorageProvider.get(), bezTarelokStorageProvider.get(), restaurantCloseTimeMapperProvider.get(), categoryStorageProvider.get(), addressStringFormatterProvider.get(), storageServiceProvider.get(), errorHandlerProvider.get(), addressServiceProvider.get(), refsStorageProvider.get(), dishServiceProvider.get(), cartUseCaseProvider.get(), restaurantPhotoUrlMapperProvider.get(), animationStorageProvider.get(), analyticsProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), cartItemMapperProvider.get(), resourcesWrapperProvider.get(), menuInteractorProvider.get(), ordersInteractorProvider.get(), activeOrderMapperProvider.get(), complimentsOrderBottomSheetStateMapperProvider.get(), profileInteractorProvider.get(), deliveryPriceModelMapperProvider.get(), lowCostDeliveryModelMapperProvider.get(), settingsInteractorProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory over the given providers;
   * like the constructor it calls none of them, and its parameter order must match the
   * constructor's because the arguments are passed by position.
   */
  public static DashboardMenuViewModel_Factory create(
      Provider<AddressStorage> addressStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<MenuMapper> menuMapperProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<DeliveryTypeTextMapper> deliveryTypeTextMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<ProfileStorage> profileStorageProvider, Provider<ChatStorage> chatStorageProvider,
      Provider<DashboardMenuCartStateMapper> cartStateMapperProvider,
      Provider<FiltersStorage> filtersStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<CategoryStorage> categoryStorageProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<AddressService> addressServiceProvider, Provider<RefsStorage> refsStorageProvider,
      Provider<DishService> dishServiceProvider, Provider<CartUseCase> cartUseCaseProvider,
      Provider<RestaurantPhotoUrlMapper> restaurantPhotoUrlMapperProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<MenuInteractor> menuInteractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<DeliveryPriceModelMapper> deliveryPriceModelMapperProvider,
      Provider<LowCostDeliveryModelMapper> lowCostDeliveryModelMapperProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    // Forwards the providers by position; for example, the fifth argument, tokenStorageProvider,
    // lands in the constructor's fifth slot and so in the tokenStorageProvider field.
    return new DashboardMenuViewModel_Factory(addressStorageProvider, createOrderStorageProvider, preferredDishesStorageProvider, menuMapperProvider, tokenStorageProvider, preCheckUseCaseProvider, deliveryTypeTextMapperProvider, restaurantWorkTimeMapperProvider, profileStorageProvider, chatStorageProvider, cartStateMapperProvider, filtersStorageProvider, bezTarelokStorageProvider, restaurantCloseTimeMapperProvider, categoryStorageProvider, addressStringFormatterProvider, storageServiceProvider, errorHandlerProvider, addressServiceProvider, refsStorageProvider, dishServiceProvider, cartUseCaseProvider, restaurantPhotoUrlMapperProvider, animationStorageProvider, analyticsProvider, analyticsItemCategoryStringBuilderProvider, cartItemMapperProvider, resourcesWrapperProvider, menuInteractorProvider, ordersInteractorProvider, activeOrderMapperProvider, complimentsOrderBottomSheetStateMapperProvider, profileInteractorProvider, deliveryPriceModelMapperProvider, lowCostDeliveryModelMapperProvider, settingsInteractorProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without going through any
   * Provider, so a caller that holds the objects can create it directly; get() also ends up here
   * after resolving its providers.
   */
  public static DashboardMenuViewModel newInstance(AddressStorage addressStorage,
      CreateOrderStorage createOrderStorage, PreferredDishesStorage preferredDishesStorage,
      MenuMapper menuMapper, TokenStorage tokenStorage, PreCheckUseCase preCheckUseCase,
      DeliveryTypeTextMapper deliveryTypeTextMapper,
      RestaurantWorkTimeMapper restaurantWorkTimeMapper, ProfileStorage profileStorage,
      ChatStorage chatStorage, DashboardMenuCartStateMapper cartStateMapper,
      FiltersStorage filtersStorage, BezTarelokStorage bezTarelokStorage,
      RestaurantCloseTimeMapper restaurantCloseTimeMapper, CategoryStorage categoryStorage,
      AddressStringFormatter addressStringFormatter, StorageService storageService,
      ComposeErrorHandler errorHandler, AddressService addressService, RefsStorage refsStorage,
      DishService dishService, CartUseCase cartUseCase,
      RestaurantPhotoUrlMapper restaurantPhotoUrlMapper, AnimationStorage animationStorage,
      AnalyticsActions analytics,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      CartItemMapper cartItemMapper, ResourcesWrapper resourcesWrapper,
      MenuInteractor menuInteractor, OrdersInteractor ordersInteractor,
      ActiveOrderMapper activeOrderMapper,
      ComplimentsOrderBottomSheetStateMapper complimentsOrderBottomSheetStateMapper,
      ProfileInteractor profileInteractor, DeliveryPriceModelMapper deliveryPriceModelMapper,
      LowCostDeliveryModelMapper lowCostDeliveryModelMapper, SettingsInteractor settingsInteractor) {
    // The only place in this class that calls the DashboardMenuViewModel constructor. Its argument
    // order must follow that constructor's parameter order, so any change to the view model's
    // constructor has to be made here too, and then in get(), create() and the fields.
    return new DashboardMenuViewModel(addressStorage, createOrderStorage, preferredDishesStorage, menuMapper, tokenStorage, preCheckUseCase, deliveryTypeTextMapper, restaurantWorkTimeMapper, profileStorage, chatStorage, cartStateMapper, filtersStorage, bezTarelokStorage, restaurantCloseTimeMapper, categoryStorage, addressStringFormatter, storageService, errorHandler, addressService, refsStorage, dishService, cartUseCase, restaurantPhotoUrlMapper, animationStorage, analytics, analyticsItemCategoryStringBuilder, cartItemMapper, resourcesWrapper, menuInteractor, ordersInteractor, activeOrderMapper, complimentsOrderBottomSheetStateMapper, profileInteractor, deliveryPriceModelMapper, lowCostDeliveryModelMapper, settingsInteractor);
  }
}
