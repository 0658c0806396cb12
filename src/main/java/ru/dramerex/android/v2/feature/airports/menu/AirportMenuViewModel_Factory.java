/*
 * Builds AirportMenuViewModel from twenty-one dependencies: an error handler, several storages
 * (token, preferred dishes, refs, airport, profile, animation and a storage service), a dish
 * service, mappers for menu, cart state, cart items and the active order, pre-check and cart use
 * cases, an analytics category string builder, a resources wrapper, analytics actions and the
 * menu, orders and settings interactors. The factory keeps one Provider per dependency and holds
 * no other state. Only get() resolves the providers; it passes their values to newInstance, which
 * calls the view model constructor. create, the constructor, get and newInstance all list the
 * dependencies in one fixed order, and that order must stay identical across all four and the view
 * model constructor.
 */
package ru.dramerex.android.v2.feature.airports.menu;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.feature.dashboard.fragment.menu.mapper.DashboardMenuCartStateMapper;
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.state.MenuInteractor;
import ru.dramerex.android.v2.state.OrdersInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

public final class AirportMenuViewModel_Factory implements Factory<AirportMenuViewModel> {
  /**
   * Every field holds a Provider, not a value, so building the factory resolves nothing; the
   * constructor does not check for null, so a null provider is only noticed as a
   * NullPointerException when get() calls it.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<PreferredDishesStorage> preferredDishesStorageProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  /**
   * Supplies the fifth constructor argument, between the refs storage and the dish service.
   */
  private final Provider<AirportStorage> airportStorageProvider;

  private final Provider<DishService> dishServiceProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  private final Provider<PreCheckUseCase> preCheckUseCaseProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  /**
   * The field name drops the Dashboard prefix of its type, and it feeds the tenth argument, named
   * cartStateMapper in newInstance.
   */
  private final Provider<DashboardMenuCartStateMapper> cartStateMapperProvider;

  /**
   * Supplies the eleventh argument; its type StorageService differs from the individual storage
   * types around it, so it is not interchangeable with them.
   */
  private final Provider<StorageService> storageServiceProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<CartItemMapper> cartItemMapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  /**
   * Supplies AnalyticsActions, which newInstance receives under the shorter name analytics as the
   * seventeenth argument.
   */
  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<MenuInteractor> menuInteractorProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<ActiveOrderMapper> activeOrderMapperProvider;

  /**
   * Supplies the last of the twenty-one arguments; adding a dependency means appending it
   * consistently here and in every parameter list below.
   */
  private final Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * The parameter order is the contract with create() and callers; for example the fifth parameter
   * is the airport storage provider and the sixth the dish service provider, so moving one means
   * reordering create, the assignments, get and newInstance together.
   */
  public AirportMenuViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<RefsStorage> refsStorageProvider,
      Provider<AirportStorage> airportStorageProvider, Provider<DishService> dishServiceProvider,
      Provider<MenuMapper> menuMapperProvider, Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<DashboardMenuCartStateMapper> cartStateMapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<MenuInteractor> menuInteractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    // Assignments only store references; no provider is called here, so creating the factory
    // triggers no work in the dependencies.
    this.errorHandlerProvider = errorHandlerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.preferredDishesStorageProvider = preferredDishesStorageProvider;
    this.refsStorageProvider = refsStorageProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.dishServiceProvider = dishServiceProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.preCheckUseCaseProvider = preCheckUseCaseProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.cartStateMapperProvider = cartStateMapperProvider;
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
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  @Override
  public AirportMenuViewModel get() {
    // Java evaluates arguments left to right, so the error handler is resolved first and the
    // settings interactor last; if any provider throws, the later providers are not called and no
    // view model is built. Each call builds a new AirportMenuViewModel, while whether the
    // dependencies themselves are new or shared depends on how each provider is bound.
    return newInstance(errorHandlerProvider.get(), tokenStorageProvider.get(), preferredDishesStorageProvider.get(), refsStorageProvider.get(), airportStorageProvider.get(), dishServiceProvider.get(), menuMapperProvider.get(), preCheckUseCaseProvider.get(), cartUseCaseProvider.get(), cartStateMapperProvider.get(), storageServiceProvider.get(), profileStorageProvider.get(), animationStorageProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), cartItemMapperProvider.get(), resourcesWrapperProvider.get(), analyticsProvider.get(), menuInteractorProvider.get(), ordersInteractorProvider.get(), activeOrderMapperProvider.get(), settingsInteractorProvider.get());
  }

  /**
   * Static entry point that forwards its providers unchanged to the constructor, in the same
   * order.
   */
  public static AirportMenuViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<RefsStorage> refsStorageProvider,
      Provider<AirportStorage> airportStorageProvider, Provider<DishService> dishServiceProvider,
      Provider<MenuMapper> menuMapperProvider, Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<DashboardMenuCartStateMapper> cartStateMapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<MenuInteractor> menuInteractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    return new AirportMenuViewModel_Factory(errorHandlerProvider, tokenStorageProvider, preferredDishesStorageProvider, refsStorageProvider, airportStorageProvider, dishServiceProvider, menuMapperProvider, preCheckUseCaseProvider, cartUseCaseProvider, cartStateMapperProvider, storageServiceProvider, profileStorageProvider, animationStorageProvider, analyticsItemCategoryStringBuilderProvider, cartItemMapperProvider, resourcesWrapperProvider, analyticsProvider, menuInteractorProvider, ordersInteractorProvider, activeOrderMapperProvider, settingsInteractorProvider);
  }

  /**
   * Builds the view model from ready values instead of providers; it performs no checks and passes
   * every argument straight to the constructor in the listed order, so callers that already hold
   * the dependencies can skip the factory.
   */
  public static AirportMenuViewModel newInstance(ComposeErrorHandler errorHandler,
      TokenStorage tokenStorage, PreferredDishesStorage preferredDishesStorage,
      RefsStorage refsStorage, AirportStorage airportStorage, DishService dishService,
      MenuMapper menuMapper, PreCheckUseCase preCheckUseCase, CartUseCase cartUseCase,
      DashboardMenuCartStateMapper cartStateMapper, StorageService storageService,
      ProfileStorage profileStorage, AnimationStorage animationStorage,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      CartItemMapper cartItemMapper, ResourcesWrapper resourcesWrapper, AnalyticsActions analytics,
      MenuInteractor menuInteractor, OrdersInteractor ordersInteractor,
      ActiveOrderMapper activeOrderMapper, SettingsInteractor settingsInteractor) {
    return new AirportMenuViewModel(errorHandler, tokenStorage, preferredDishesStorage, refsStorage, airportStorage, dishService, menuMapper, preCheckUseCase, cartUseCase, cartStateMapper, storageService, profileStorage, animationStorage, analyticsItemCategoryStringBuilder, cartItemMapper, resourcesWrapper, analytics, menuInteractor, ordersInteractor, activeOrderMapper, settingsInteractor);
  }
}
