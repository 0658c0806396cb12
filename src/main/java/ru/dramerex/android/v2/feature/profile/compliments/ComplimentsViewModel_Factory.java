/*
 * Builds ComplimentsViewModel objects from fourteen dependencies, each held as a Provider. The
 * constructor or create only stores the providers, so nothing is resolved then. Each call to get
 * asks every provider for a value and passes the results to newInstance, which calls the ViewModel
 * constructor directly. Providers are queried on every get, so whether two ViewModels share a
 * dependency depends on what each provider returns, not on this factory. newInstance also lets a
 * caller build the ViewModel from objects it already holds.
 */
package ru.dramerex.android.v2.feature.profile.compliments;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.service.OrderService;
import ru.dramerex.android.v2.service.RefsService;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class ComplimentsViewModel_Factory implements Factory<ComplimentsViewModel> {
  /**
   * Providers are kept instead of values so that each dependency is only requested when get runs.
   * Each field feeds exactly one argument position of the ViewModel constructor.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<RefsService> refsServiceProvider;

  private final Provider<DishResponseMapper> dishMapperProvider;

  private final Provider<DishService> dishServiceProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<ComplimentsOrderBottomSheetStateMapper> orderStateMapperProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  /**
   * The fourteen parameters follow the same order as create, newInstance and the ViewModel
   * constructor. A change to the constructor's parameter list has to be mirrored in all four
   * places.
   */
  public ComplimentsViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CartUseCase> cartUseCaseProvider, Provider<RefsService> refsServiceProvider,
      Provider<DishResponseMapper> dishMapperProvider, Provider<DishService> dishServiceProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> orderStateMapperProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    // No null checks are done here. A null provider only shows up later, as a NullPointerException
    // when get calls it.
    this.errorHandlerProvider = errorHandlerProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.refsServiceProvider = refsServiceProvider;
    this.dishMapperProvider = dishMapperProvider;
    this.dishServiceProvider = dishServiceProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.orderStateMapperProvider = orderStateMapperProvider;
    this.animationStorageProvider = animationStorageProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ComplimentsViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order, once
    // each per call. If any provider throws, no ViewModel is built and the providers after it are
    // never called. A provider that returns new objects gives every ViewModel its own instance,
    // and one that returns a shared object makes all ViewModels use it.
    return newInstance(errorHandlerProvider.get(), profileStorageProvider.get(), profileInteractorProvider.get(), cartUseCaseProvider.get(), refsServiceProvider.get(), dishMapperProvider.get(), dishServiceProvider.get(), storageServiceProvider.get(), orderStateMapperProvider.get(), animationStorageProvider.get(), addressStorageProvider.get(), orderServiceProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), analyticsProvider.get());
  }

  /**
   * Unlike the parameterless factories in this package, which share one holder instance, this
   * create returns a new factory on every call. Each factory holds its own set of providers.
   */
  public static ComplimentsViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CartUseCase> cartUseCaseProvider, Provider<RefsService> refsServiceProvider,
      Provider<DishResponseMapper> dishMapperProvider, Provider<DishService> dishServiceProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> orderStateMapperProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    return new ComplimentsViewModel_Factory(errorHandlerProvider, profileStorageProvider, profileInteractorProvider, cartUseCaseProvider, refsServiceProvider, dishMapperProvider, dishServiceProvider, storageServiceProvider, orderStateMapperProvider, animationStorageProvider, addressStorageProvider, orderServiceProvider, analyticsItemCategoryStringBuilderProvider, analyticsProvider);
  }

  /**
   * Builds the ViewModel from already resolved objects and skips the providers entirely. The
   * argument order is the same one get uses when it calls this method.
   */
  public static ComplimentsViewModel newInstance(ComposeErrorHandler errorHandler,
      ProfileStorage profileStorage, ProfileInteractor profileInteractor, CartUseCase cartUseCase,
      RefsService refsService, DishResponseMapper dishMapper, DishService dishService,
      StorageService storageService, ComplimentsOrderBottomSheetStateMapper orderStateMapper,
      AnimationStorage animationStorage, AddressStorage addressStorage, OrderService orderService,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      AnalyticsActions analytics) {
    // Arguments are passed straight through in declared order, with no checks or conversion.
    return new ComplimentsViewModel(errorHandler, profileStorage, profileInteractor, cartUseCase, refsService, dishMapper, dishService, storageService, orderStateMapper, animationStorage, addressStorage, orderService, analyticsItemCategoryStringBuilder, analytics);
  }
}
