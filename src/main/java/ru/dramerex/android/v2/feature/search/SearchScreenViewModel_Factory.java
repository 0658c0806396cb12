/*
 * Builds SearchScreenViewModel instances for Dagger from fourteen providers spanning search and
 * dish services, cart handling, storage, mapping, analytics, error handling and the token store.
 * The constructor and create() only keep the providers. get() resolves each one in parameter order
 * and hands the results to newInstance(), which is a direct constructor call. Code that already
 * holds the fourteen dependencies can call newInstance() and skip the providers entirely.
 */
package ru.dramerex.android.v2.feature.search;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.search.SearchStorage;
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.service.SearchService;

public final class SearchScreenViewModel_Factory implements Factory<SearchScreenViewModel> {
  /**
   * Providers are kept unresolved so that each get() asks for instances at that moment; none is
   * null-checked, so a missing one surfaces as a NullPointerException only when get() runs.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<DishService> dishServiceProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<DishResponseMapper> dishResponseMapperProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  private final Provider<SearchStorage> searchStorageProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  /**
   * Named after its role rather than its type; it feeds the analytics parameter of the
   * constructor.
   */
  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<CartItemMapper> cartItemMapperProvider;

  /**
   * The same AddressStorage type also feeds RestaurantsMapScreenViewModel; whether both receive
   * one instance depends on the provider's scoping, not on this factory.
   */
  private final Provider<AddressStorage> addressStorageProvider;

  public SearchScreenViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<StorageService> storageServiceProvider, Provider<DishService> dishServiceProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<DishResponseMapper> dishResponseMapperProvider,
      Provider<MenuMapper> menuMapperProvider, Provider<SearchStorage> searchStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AnalyticsActions> analyticsProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<AddressStorage> addressStorageProvider) {
    // Assignments only; no provider is called here, so building the factory never creates any of
    // the services.
    this.errorHandlerProvider = errorHandlerProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.dishServiceProvider = dishServiceProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.dishResponseMapperProvider = dishResponseMapperProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.searchStorageProvider = searchStorageProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.analyticsProvider = analyticsProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.cartItemMapperProvider = cartItemMapperProvider;
    this.addressStorageProvider = addressStorageProvider;
  }

  @Override
  public SearchScreenViewModel get() {
    // Every call builds a new view model. Arguments are matched by position only, so this order
    // must stay in step with newInstance() and the constructor. Adding a dependency means changing
    // the fields, both constructors, create() and this call together.
    return newInstance(errorHandlerProvider.get(), searchServiceProvider.get(), storageServiceProvider.get(), dishServiceProvider.get(), cartUseCaseProvider.get(), dishResponseMapperProvider.get(), menuMapperProvider.get(), searchStorageProvider.get(), resourcesWrapperProvider.get(), analyticsProvider.get(), tokenStorageProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), cartItemMapperProvider.get(), addressStorageProvider.get());
  }

  /**
   * Static equivalent of the constructor with no caching, so each call returns a new factory.
   */
  public static SearchScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<StorageService> storageServiceProvider, Provider<DishService> dishServiceProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<DishResponseMapper> dishResponseMapperProvider,
      Provider<MenuMapper> menuMapperProvider, Provider<SearchStorage> searchStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AnalyticsActions> analyticsProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<AddressStorage> addressStorageProvider) {
    return new SearchScreenViewModel_Factory(errorHandlerProvider, searchServiceProvider, storageServiceProvider, dishServiceProvider, cartUseCaseProvider, dishResponseMapperProvider, menuMapperProvider, searchStorageProvider, resourcesWrapperProvider, analyticsProvider, tokenStorageProvider, analyticsItemCategoryStringBuilderProvider, cartItemMapperProvider, addressStorageProvider);
  }

  /**
   * Forwards all fourteen arguments unchanged and unchecked to SearchScreenViewModel's
   * constructor, in the order of its parameters.
   */
  public static SearchScreenViewModel newInstance(ComposeErrorHandler errorHandler,
      SearchService searchService, StorageService storageService, DishService dishService,
      CartUseCase cartUseCase, DishResponseMapper dishResponseMapper, MenuMapper menuMapper,
      SearchStorage searchStorage, ResourcesWrapper resourcesWrapper,
      AnalyticsActions analytics, TokenStorage tokenStorage,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      CartItemMapper cartItemMapper, AddressStorage addressStorage) {
    return new SearchScreenViewModel(errorHandler, searchService, storageService, dishService, cartUseCase, dishResponseMapper, menuMapper, searchStorage, resourcesWrapper, analytics, tokenStorage, analyticsItemCategoryStringBuilder, cartItemMapper, addressStorage);
  }
}
