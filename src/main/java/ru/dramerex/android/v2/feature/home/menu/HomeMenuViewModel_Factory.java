/*
 * Builds HomeMenuViewModel instances from twenty-eight dependencies. The constructor, or create,
 * stores one Provider per dependency and does nothing else. Each call to get asks every provider
 * for a value and passes the values, in a fixed order, to newInstance, which calls the view
 * model's constructor. The factory holds no state besides these final provider references, so one
 * factory can produce any number of view models, each wired with whatever its providers return at
 * that moment. newInstance also lets a caller that already holds the dependencies build the view
 * model directly, with no providers involved.
 */
package ru.dramerex.android.v2.feature.home.menu;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.story.StoriesStorage;
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper;
import ru.dramerex.android.v2.feature.order.preset.OrderPresetItemMapper;
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.service.MenuService;
import ru.dramerex.android.v2.service.OrderService;
import ru.dramerex.android.v2.state.LoyaltyInteractor;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;
import ru.dramerex.android.v2.state.OrdersInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;
import ru.dramerex.android.v2.state.ReferencesInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

/**
 * Implements Dagger's Factory so the dependency graph can keep this object as its source of
 * HomeMenuViewModel; get is the only method that interface requires.
 */
public final class HomeMenuViewModel_Factory implements Factory<HomeMenuViewModel> {
  /**
   * Each field holds a Provider rather than the dependency itself, so no dependency is resolved
   * until get runs; all fields are final and assigned exactly once in the constructor.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<StoriesStorage> storiesStorageProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<ActiveOrderMapper> activeOrderMapperProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<DishService> dishServiceProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  private final Provider<DishResponseMapper> dishResponseMapperProvider;

  private final Provider<PreferredDishesStorage> preferredDishesStorageProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<MenuService> menuServiceProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  /**
   * The field name drops the type name AnalyticsActions; it lines up with the newInstance
   * parameter named analytics, not with a field called analyticsActions.
   */
  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<CartItemMapper> cartItemMapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider;

  private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<OrderPresetItemMapper> orderPresetItemMapperProvider;

  private final Provider<ReferencesInteractor> referencesInteractorProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * Parameter order fixes which slot each provider fills. Every parameter has a distinct Provider
   * type, so a reordered call fails to compile rather than wiring the wrong dependency. No null
   * check is made here: a null provider is stored as is and shows up as a NullPointerException
   * only when get first calls it.
   */
  public HomeMenuViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<StoriesStorage> storiesStorageProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider,
      Provider<CartUseCase> cartUseCaseProvider, Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<DishService> dishServiceProvider,
      Provider<StorageService> storageServiceProvider, Provider<MenuMapper> menuMapperProvider,
      Provider<DishResponseMapper> dishResponseMapperProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<MenuService> menuServiceProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<OrderPresetItemMapper> orderPresetItemMapperProvider,
      Provider<ReferencesInteractor> referencesInteractorProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    // Plain assignments with no calls on the providers, so building the factory never creates any
    // dependency or view model.
    this.errorHandlerProvider = errorHandlerProvider;
    this.storiesStorageProvider = storiesStorageProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.activeOrderMapperProvider = activeOrderMapperProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.dishServiceProvider = dishServiceProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.dishResponseMapperProvider = dishResponseMapperProvider;
    this.preferredDishesStorageProvider = preferredDishesStorageProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.menuServiceProvider = menuServiceProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.animationStorageProvider = animationStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.cartItemMapperProvider = cartItemMapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.complimentsOrderBottomSheetStateMapperProvider = complimentsOrderBottomSheetStateMapperProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.orderPresetItemMapperProvider = orderPresetItemMapperProvider;
    this.referencesInteractorProvider = referencesInteractorProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  /**
   * Produces a new view model on every call, because newInstance always uses new. Whether the
   * dependencies inside two such view models are the same objects depends only on what each
   * provider returns.
   */
  @Override
  public HomeMenuViewModel get() {
    // Providers are called left to right in argument order, errorHandlerProvider first and
    // settingsInteractorProvider last. If one of them throws, say the fifth, cartUseCaseProvider,
    // the first four have already been asked for values, no view model is built, and the exception
    // reaches the caller of get. The argument order must match newInstance's parameter order one
    // for one.
    return newInstance(errorHandlerProvider.get(), storiesStorageProvider.get(), ordersInteractorProvider.get(), activeOrderMapperProvider.get(), cartUseCaseProvider.get(), profileStorageProvider.get(), profileInteractorProvider.get(), dishServiceProvider.get(), storageServiceProvider.get(), menuMapperProvider.get(), dishResponseMapperProvider.get(), preferredDishesStorageProvider.get(), tokenStorageProvider.get(), menuServiceProvider.get(), settingStorageProvider.get(), addressStorageProvider.get(), animationStorageProvider.get(), analyticsProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), cartItemMapperProvider.get(), resourcesWrapperProvider.get(), complimentsOrderBottomSheetStateMapperProvider.get(), loyaltyInteractorProvider.get(), orderServiceProvider.get(), orderPresetItemMapperProvider.get(), referencesInteractorProvider.get(), orderPresetsInteractorProvider.get(), settingsInteractorProvider.get());
  }

  /**
   * Static equivalent of the constructor with no caching of its own: two calls with the same
   * providers return two separate factories that behave the same.
   */
  public static HomeMenuViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<StoriesStorage> storiesStorageProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider,
      Provider<CartUseCase> cartUseCaseProvider, Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<DishService> dishServiceProvider,
      Provider<StorageService> storageServiceProvider, Provider<MenuMapper> menuMapperProvider,
      Provider<DishResponseMapper> dishResponseMapperProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<MenuService> menuServiceProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<OrderPresetItemMapper> orderPresetItemMapperProvider,
      Provider<ReferencesInteractor> referencesInteractorProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    // Forwards the providers unchanged and in the same order, so whatever the constructor stores
    // is exactly what was passed in, nulls included.
    return new HomeMenuViewModel_Factory(errorHandlerProvider, storiesStorageProvider, ordersInteractorProvider, activeOrderMapperProvider, cartUseCaseProvider, profileStorageProvider, profileInteractorProvider, dishServiceProvider, storageServiceProvider, menuMapperProvider, dishResponseMapperProvider, preferredDishesStorageProvider, tokenStorageProvider, menuServiceProvider, settingStorageProvider, addressStorageProvider, animationStorageProvider, analyticsProvider, analyticsItemCategoryStringBuilderProvider, cartItemMapperProvider, resourcesWrapperProvider, complimentsOrderBottomSheetStateMapperProvider, loyaltyInteractorProvider, orderServiceProvider, orderPresetItemMapperProvider, referencesInteractorProvider, orderPresetsInteractorProvider, settingsInteractorProvider);
  }

  /**
   * Takes already resolved dependencies instead of providers and forwards them unchanged to the
   * HomeMenuViewModel constructor. get relies on it, and because it is public and static a caller
   * with ready instances, for example in a test, can build the view model without any providers.
   * The arguments are positional, so this parameter list must mirror that constructor's order.
   */
  public static HomeMenuViewModel newInstance(ComposeErrorHandler errorHandler,
      StoriesStorage storiesStorage, OrdersInteractor ordersInteractor,
      ActiveOrderMapper activeOrderMapper, CartUseCase cartUseCase, ProfileStorage profileStorage,
      ProfileInteractor profileInteractor, DishService dishService,
      StorageService storageService, MenuMapper menuMapper,
      DishResponseMapper dishResponseMapper, PreferredDishesStorage preferredDishesStorage,
      TokenStorage tokenStorage, MenuService menuService, SettingStorage settingStorage,
      AddressStorage addressStorage, AnimationStorage animationStorage,
      AnalyticsActions analytics, AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      CartItemMapper cartItemMapper, ResourcesWrapper resourcesWrapper,
      ComplimentsOrderBottomSheetStateMapper complimentsOrderBottomSheetStateMapper,
      LoyaltyInteractor loyaltyInteractor, OrderService orderService,
      OrderPresetItemMapper orderPresetItemMapper, ReferencesInteractor referencesInteractor,
      OrderPresetsInteractor orderPresetsInteractor, SettingsInteractor settingsInteractor) {
    // Always creates a fresh HomeMenuViewModel; nothing here caches or reuses one.
    return new HomeMenuViewModel(errorHandler, storiesStorage, ordersInteractor, activeOrderMapper, cartUseCase, profileStorage, profileInteractor, dishService, storageService, menuMapper, dishResponseMapper, preferredDishesStorage, tokenStorage, menuService, settingStorage, addressStorage, animationStorage, analytics, analyticsItemCategoryStringBuilder, cartItemMapper, resourcesWrapper, complimentsOrderBottomSheetStateMapper, loyaltyInteractor, orderService, orderPresetItemMapper, referencesInteractor, orderPresetsInteractor, settingsInteractor);
  }
}
