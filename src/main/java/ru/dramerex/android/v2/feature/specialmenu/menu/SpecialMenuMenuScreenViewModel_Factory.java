/*
 * Builds SpecialMenuMenuScreenViewModel instances for the dependency graph. It holds one Provider
 * for each of the view model's 28 collaborators and resolves them only when get() is called. The
 * constructor and create() just store the providers, so wiring the factory creates no dependencies
 * until a view model is requested. get() pulls a value from every provider and hands them, in a
 * fixed order, to newInstance(), the single place that calls the view model constructor.
 * newInstance() can also be called directly with ready-made objects, without going through the
 * providers.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.dashboard.fragment.menu.mapper.DashboardMenuCartStateMapper;
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper;
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator;
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceModelMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper;
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper;
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter;
import ru.dramerex.android.v2.feature.specialmenu.menu.mapper.SpecialMenuDeliveryTypeModelMapper;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.state.MenuInteractor;
import ru.dramerex.android.v2.state.OrdersInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

public final class SpecialMenuMenuScreenViewModel_Factory implements Factory<SpecialMenuMenuScreenViewModel> {
  /**
   * Each field holds the Provider for one constructor argument of the view model. The field order
   * mirrors the parameter order of the constructor, create(), newInstance() and the get() call.
   * Fields are final and set once, so a factory resolves from the same providers for its whole
   * life.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  /**
   * SpecialMenuCategoriesFilter also takes a SpecialMenuStorage. Whether the view model and the
   * filter receive one shared storage object depends on how that binding is scoped, not on this
   * class.
   */
  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<PreferredDishesStorage> preferredDishesStorageProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  private final Provider<DishService> dishServiceProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  private final Provider<PreCheckUseCase> preCheckUseCaseProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<DashboardMenuCartStateMapper> cartStateMapperProvider;

  private final Provider<SpecialMenuDeliveryTypeModelMapper> deliveryTypeModelMapperProvider;

  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  private final Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider;

  /**
   * The filter this yields is itself built from a SettingStorage and a SpecialMenuStorage, as
   * SpecialMenuCategoriesFilter_Factory shows. Resolving it can therefore also resolve those
   * storages.
   */
  private final Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider;

  private final Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<CartItemMapper> cartItemMapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  /**
   * The field is named analyticsProvider but is typed AnalyticsActions; the matching newInstance()
   * parameter is called analytics.
   */
  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<MenuInteractor> menuInteractorProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<ActiveOrderMapper> activeOrderMapperProvider;

  private final Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider;

  private final Provider<DeliveryPriceModelMapper> deliveryPriceModelMapperProvider;

  /**
   * This is the last of the 28 providers. Adding a dependency means adding a field, a constructor
   * parameter, a create() parameter, a get() argument and a newInstance() parameter, all at the
   * same position.
   */
  private final Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created or checked here.
   * A null provider is not noticed until get() dereferences it and throws.
   */
  public SpecialMenuMenuScreenViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<RefsStorage> refsStorageProvider, Provider<DishService> dishServiceProvider,
      Provider<MenuMapper> menuMapperProvider, Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<DashboardMenuCartStateMapper> cartStateMapperProvider,
      Provider<SpecialMenuDeliveryTypeModelMapper> deliveryTypeModelMapperProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<MenuInteractor> menuInteractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider,
      Provider<DeliveryPriceModelMapper> deliveryPriceModelMapperProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.preferredDishesStorageProvider = preferredDishesStorageProvider;
    this.refsStorageProvider = refsStorageProvider;
    this.dishServiceProvider = dishServiceProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.preCheckUseCaseProvider = preCheckUseCaseProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.cartStateMapperProvider = cartStateMapperProvider;
    this.deliveryTypeModelMapperProvider = deliveryTypeModelMapperProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.specialMenuIntervalGeneratorProvider = specialMenuIntervalGeneratorProvider;
    this.specialMenuCategoriesFilterProvider = specialMenuCategoriesFilterProvider;
    this.specialMenuEventMapperProvider = specialMenuEventMapperProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.storageServiceProvider = storageServiceProvider;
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

  /**
   * Resolves all 28 providers on every call, left to right as Java evaluates arguments, and
   * returns a new view model each time. If any provider throws, the providers after it are not
   * called and no view model is built. Whether each dependency is fresh or shared across calls
   * depends on the scoping of its own binding.
   */
  @Override
  public SpecialMenuMenuScreenViewModel get() {
    // The argument order must match newInstance()'s parameter list exactly. For example, the
    // fourteenth argument is specialMenuCategoriesFilterProvider.get(), which fills the fourteenth
    // parameter, specialMenuCategoriesFilter.
    return newInstance(errorHandlerProvider.get(), tokenStorageProvider.get(), specialMenuStorageProvider.get(), preferredDishesStorageProvider.get(), refsStorageProvider.get(), dishServiceProvider.get(), menuMapperProvider.get(), preCheckUseCaseProvider.get(), cartUseCaseProvider.get(), cartStateMapperProvider.get(), deliveryTypeModelMapperProvider.get(), addressStringFormatterProvider.get(), specialMenuIntervalGeneratorProvider.get(), specialMenuCategoriesFilterProvider.get(), specialMenuEventMapperProvider.get(), profileStorageProvider.get(), storageServiceProvider.get(), animationStorageProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), cartItemMapperProvider.get(), resourcesWrapperProvider.get(), analyticsProvider.get(), menuInteractorProvider.get(), ordersInteractorProvider.get(), activeOrderMapperProvider.get(), complimentsOrderBottomSheetStateMapperProvider.get(), deliveryPriceModelMapperProvider.get(), settingsInteractorProvider.get());
  }

  /**
   * Static entry point that builds the factory from providers and forwards them unchanged to the
   * constructor, so its parameter list must stay in step with the constructor's. Each parameter
   * has its own declared type, so swapping two unrelated ones fails to compile rather than
   * silently miswiring them.
   */
  public static SpecialMenuMenuScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<RefsStorage> refsStorageProvider, Provider<DishService> dishServiceProvider,
      Provider<MenuMapper> menuMapperProvider, Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<DashboardMenuCartStateMapper> cartStateMapperProvider,
      Provider<SpecialMenuDeliveryTypeModelMapper> deliveryTypeModelMapperProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<StorageService> storageServiceProvider,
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
    // Passes the providers themselves, not their values, so nothing is resolved when the factory
    // is created.
    return new SpecialMenuMenuScreenViewModel_Factory(errorHandlerProvider, tokenStorageProvider, specialMenuStorageProvider, preferredDishesStorageProvider, refsStorageProvider, dishServiceProvider, menuMapperProvider, preCheckUseCaseProvider, cartUseCaseProvider, cartStateMapperProvider, deliveryTypeModelMapperProvider, addressStringFormatterProvider, specialMenuIntervalGeneratorProvider, specialMenuCategoriesFilterProvider, specialMenuEventMapperProvider, profileStorageProvider, storageServiceProvider, animationStorageProvider, analyticsItemCategoryStringBuilderProvider, cartItemMapperProvider, resourcesWrapperProvider, analyticsProvider, menuInteractorProvider, ordersInteractorProvider, activeOrderMapperProvider, complimentsOrderBottomSheetStateMapperProvider, deliveryPriceModelMapperProvider, settingsInteractorProvider);
  }

  /**
   * This is the only call to the view model constructor, used by get(), and it can also be called
   * directly with hand-built objects. It checks nothing itself, so every argument, null included,
   * reaches the constructor as given.
   */
  public static SpecialMenuMenuScreenViewModel newInstance(ComposeErrorHandler errorHandler,
      TokenStorage tokenStorage, SpecialMenuStorage specialMenuStorage,
      PreferredDishesStorage preferredDishesStorage, RefsStorage refsStorage,
      DishService dishService, MenuMapper menuMapper, PreCheckUseCase preCheckUseCase,
      CartUseCase cartUseCase, DashboardMenuCartStateMapper cartStateMapper,
      SpecialMenuDeliveryTypeModelMapper deliveryTypeModelMapper,
      AddressStringFormatter addressStringFormatter,
      SpecialMenuIntervalGenerator specialMenuIntervalGenerator,
      SpecialMenuCategoriesFilter specialMenuCategoriesFilter,
      SpecialMenuEventMapper specialMenuEventMapper, ProfileStorage profileStorage,
      StorageService storageService, AnimationStorage animationStorage,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      CartItemMapper cartItemMapper, ResourcesWrapper resourcesWrapper, AnalyticsActions analytics,
      MenuInteractor menuInteractor, OrdersInteractor ordersInteractor,
      ActiveOrderMapper activeOrderMapper,
      ComplimentsOrderBottomSheetStateMapper complimentsOrderBottomSheetStateMapper,
      DeliveryPriceModelMapper deliveryPriceModelMapper, SettingsInteractor settingsInteractor) {
    return new SpecialMenuMenuScreenViewModel(errorHandler, tokenStorage, specialMenuStorage, preferredDishesStorage, refsStorage, dishService, menuMapper, preCheckUseCase, cartUseCase, cartStateMapper, deliveryTypeModelMapper, addressStringFormatter, specialMenuIntervalGenerator, specialMenuCategoriesFilter, specialMenuEventMapper, profileStorage, storageService, animationStorage, analyticsItemCategoryStringBuilder, cartItemMapper, resourcesWrapper, analytics, menuInteractor, ordersInteractor, activeOrderMapper, complimentsOrderBottomSheetStateMapper, deliveryPriceModelMapper, settingsInteractor);
  }
}
