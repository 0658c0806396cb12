/*
 * Builds OnTableMenuViewModel instances for dependency injection by holding seventeen Provider
 * objects, one for each constructor dependency. Each get() call pulls one value from every
 * provider and hands them to newInstance, which calls the constructor. The static create() method
 * assembles the factory from providers. newInstance can also be called directly with ready values,
 * skipping the providers. The factory caches nothing, so every get() yields a new view model, and
 * whether its dependencies are shared depends only on how each provider is scoped.
 */
package ru.dramerex.android.v2.feature.ontable.menu;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.feature.dashboard.fragment.menu.mapper.DashboardMenuCartStateMapper;
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantPhotoUrlMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.state.MenuInteractor;

public final class OnTableMenuViewModel_Factory implements Factory<OnTableMenuViewModel> {
  /**
   * Each field holds a provider rather than a value, so a dependency is resolved only when get()
   * runs. All of these fields are final and are set once in the constructor.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<PreferredDishesStorage> preferredDishesStorageProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<DishService> dishServiceProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<DashboardMenuCartStateMapper> cartStateMapperProvider;

  private final Provider<PreCheckUseCase> preCheckUseCaseProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<CartItemMapper> cartItemMapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<RestaurantPhotoUrlMapper> urlMapperProvider;

  private final Provider<MenuInteractor> menuInteractorProvider;

  /**
   * Stores the providers without calling them or checking them for null. A null provider would
   * fail only later, with a NullPointerException, when get() dereferences it. Parameter order
   * matches the field list and the order create() uses.
   */
  public OnTableMenuViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<RefsStorage> refsStorageProvider, Provider<AddressStorage> addressStorageProvider,
      Provider<DishService> dishServiceProvider, Provider<MenuMapper> menuMapperProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<DashboardMenuCartStateMapper> cartStateMapperProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<RestaurantPhotoUrlMapper> urlMapperProvider,
      Provider<MenuInteractor> menuInteractorProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.preferredDishesStorageProvider = preferredDishesStorageProvider;
    this.refsStorageProvider = refsStorageProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.dishServiceProvider = dishServiceProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.cartStateMapperProvider = cartStateMapperProvider;
    this.preCheckUseCaseProvider = preCheckUseCaseProvider;
    this.animationStorageProvider = animationStorageProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.cartItemMapperProvider = cartItemMapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.analyticsProvider = analyticsProvider;
    this.urlMapperProvider = urlMapperProvider;
    this.menuInteractorProvider = menuInteractorProvider;
  }

  /**
   * Fulfils the provider contract for the view model type. Each call returns a newly constructed
   * OnTableMenuViewModel and never one kept from an earlier call.
   */
  @Override
  public OnTableMenuViewModel get() {
    // Calls every provider exactly once, left to right in the constructor's parameter order, so
    // building one view model makes seventeen provider calls. If any provider throws, the build
    // stops before the constructor runs and no view model is created.
    return newInstance(errorHandlerProvider.get(), tokenStorageProvider.get(), preferredDishesStorageProvider.get(), refsStorageProvider.get(), addressStorageProvider.get(), dishServiceProvider.get(), menuMapperProvider.get(), cartUseCaseProvider.get(), cartStateMapperProvider.get(), preCheckUseCaseProvider.get(), animationStorageProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), cartItemMapperProvider.get(), resourcesWrapperProvider.get(), analyticsProvider.get(), urlMapperProvider.get(), menuInteractorProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a factory. It returns a fresh factory on
   * every call, unlike the dependency-free factory further on, which hands out one shared
   * instance.
   */
  public static OnTableMenuViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<RefsStorage> refsStorageProvider, Provider<AddressStorage> addressStorageProvider,
      Provider<DishService> dishServiceProvider, Provider<MenuMapper> menuMapperProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<DashboardMenuCartStateMapper> cartStateMapperProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<RestaurantPhotoUrlMapper> urlMapperProvider,
      Provider<MenuInteractor> menuInteractorProvider) {
    // Nothing is validated or memoized here, and the providers are passed on exactly as given.
    return new OnTableMenuViewModel_Factory(errorHandlerProvider, tokenStorageProvider, preferredDishesStorageProvider, refsStorageProvider, addressStorageProvider, dishServiceProvider, menuMapperProvider, cartUseCaseProvider, cartStateMapperProvider, preCheckUseCaseProvider, animationStorageProvider, analyticsItemCategoryStringBuilderProvider, cartItemMapperProvider, resourcesWrapperProvider, analyticsProvider, urlMapperProvider, menuInteractorProvider);
  }

  /**
   * Builds the view model from concrete values by passing its arguments straight to the
   * OnTableMenuViewModel constructor in the same order. It adds no logic of its own, so whatever
   * the constructor does with null arguments applies unchanged.
   */
  public static OnTableMenuViewModel newInstance(ComposeErrorHandler errorHandler,
      TokenStorage tokenStorage, PreferredDishesStorage preferredDishesStorage,
      RefsStorage refsStorage, AddressStorage addressStorage, DishService dishService,
      MenuMapper menuMapper, CartUseCase cartUseCase, DashboardMenuCartStateMapper cartStateMapper,
      PreCheckUseCase preCheckUseCase, AnimationStorage animationStorage,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      CartItemMapper cartItemMapper, ResourcesWrapper resourcesWrapper,
      AnalyticsActions analytics, RestaurantPhotoUrlMapper urlMapper,
      MenuInteractor menuInteractor) {
    return new OnTableMenuViewModel(errorHandler, tokenStorage, preferredDishesStorage, refsStorage, addressStorage, dishService, menuMapper, cartUseCase, cartStateMapper, preCheckUseCase, animationStorage, analyticsItemCategoryStringBuilder, cartItemMapper, resourcesWrapper, analytics, urlMapper, menuInteractor);
  }
}
