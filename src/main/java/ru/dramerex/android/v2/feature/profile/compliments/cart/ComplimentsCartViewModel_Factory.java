/*
 * Builds ComplimentsCartViewModel instances for Dagger. The constructor stores twelve providers,
 * and each get() call asks every provider for a value and passes the values to newInstance, which
 * calls the view model constructor. create is the static way to wrap a set of providers in a new
 * factory. newInstance lets code that already holds the dependencies build the view model
 * directly. The only state is the final provider fields, so one factory can serve any number of
 * get() calls.
 */
package ru.dramerex.android.v2.feature.profile.compliments.cart;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.feature.order.create.mapper.UserProfileRecipientMapper;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper;
import ru.dramerex.android.v2.service.OrderService;

public final class ComplimentsCartViewModel_Factory implements Factory<ComplimentsCartViewModel> {
  /**
   * Every provider field is final and set once in the constructor. None is checked for null, so a
   * null provider fails with a NullPointerException only when get() runs.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<DishResponseMapper> dishResponseMapperProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<RestaurantMapper> restaurantMapperProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<UserProfileRecipientMapper> userProfileRecipientMapperProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider;

  /**
   * Only stores references and calls no provider, so building the factory never builds a
   * dependency. The arguments must be in the same order as the newInstance parameters they later
   * feed.
   */
  public ComplimentsCartViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<DishResponseMapper> dishResponseMapperProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserProfileRecipientMapper> userProfileRecipientMapperProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.dishResponseMapperProvider = dishResponseMapperProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.analyticsProvider = analyticsProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.restaurantMapperProvider = restaurantMapperProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.userProfileRecipientMapperProvider = userProfileRecipientMapperProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.complimentsOrderBottomSheetStateMapperProvider = complimentsOrderBottomSheetStateMapperProvider;
  }

  @Override
  public ComplimentsCartViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in this order and
    // any side effects of building a dependency follow it. Nothing is cached here: a second get()
    // queries all twelve providers again, and whether it gets the same objects depends only on how
    // each provider is bound.
    return newInstance(errorHandlerProvider.get(), cartUseCaseProvider.get(), dishResponseMapperProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), analyticsProvider.get(), storageServiceProvider.get(), restaurantMapperProvider.get(), profileStorageProvider.get(), userProfileRecipientMapperProvider.get(), orderServiceProvider.get(), resourcesWrapperProvider.get(), complimentsOrderBottomSheetStateMapperProvider.get());
  }

  /**
   * Static form of the constructor that always returns a new factory over the given providers, so
   * two calls give two independent factories.
   */
  public static ComplimentsCartViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<DishResponseMapper> dishResponseMapperProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserProfileRecipientMapper> userProfileRecipientMapperProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider) {
    return new ComplimentsCartViewModel_Factory(errorHandlerProvider, cartUseCaseProvider, dishResponseMapperProvider, analyticsItemCategoryStringBuilderProvider, analyticsProvider, storageServiceProvider, restaurantMapperProvider, profileStorageProvider, userProfileRecipientMapperProvider, orderServiceProvider, resourcesWrapperProvider, complimentsOrderBottomSheetStateMapperProvider);
  }

  /**
   * The parameters map one to one, in order, onto the ComplimentsCartViewModel constructor. All
   * twelve parameter types differ, so passing values in the wrong order fails to compile instead
   * of silently swapping them.
   */
  public static ComplimentsCartViewModel newInstance(ComposeErrorHandler errorHandler,
      CartUseCase cartUseCase, DishResponseMapper dishResponseMapper,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      AnalyticsActions analytics, StorageService storageService, RestaurantMapper restaurantMapper,
      ProfileStorage profileStorage, UserProfileRecipientMapper userProfileRecipientMapper,
      OrderService orderService, ResourcesWrapper resourcesWrapper,
      ComplimentsOrderBottomSheetStateMapper complimentsOrderBottomSheetStateMapper) {
    return new ComplimentsCartViewModel(errorHandler, cartUseCase, dishResponseMapper, analyticsItemCategoryStringBuilder, analytics, storageService, restaurantMapper, profileStorage, userProfileRecipientMapper, orderService, resourcesWrapper, complimentsOrderBottomSheetStateMapper);
  }
}
