/*
 * Builds OrderPresetSummaryBottomSheetViewModel instances from five providers: an error handler, a
 * dish URL mapper, the order presets interactor, a price formatter and a resources wrapper. The
 * constructor and create() only store the providers. Each get() resolves all five in field order
 * and passes them to newInstance, which invokes the view model constructor, so every call yields a
 * new view model.
 */
package ru.dramerex.android.v2.feature.order.preset.summary;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;

public final class OrderPresetSummaryBottomSheetViewModel_Factory implements Factory<OrderPresetSummaryBottomSheetViewModel> {
  /**
   * The factory stores providers rather than their values, so nothing is resolved until get()
   * runs. A null provider is not rejected here; it only fails with a NullPointerException at that
   * point.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<DishUrlMapper> dishUrlMapperProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public OrderPresetSummaryBottomSheetViewModel_Factory(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<DishUrlMapper> dishUrlMapperProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.dishUrlMapperProvider = dishUrlMapperProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public OrderPresetSummaryBottomSheetViewModel get() {
    // The argument order must match the view model constructor's parameter order. The five types
    // all differ, so a mismatch fails to compile. If any provider throws, later providers are not
    // called and no view model is created.
    return newInstance(errorHandlerProvider.get(), dishUrlMapperProvider.get(), orderPresetsInteractorProvider.get(), priceFormatterProvider.get(), resourcesWrapperProvider.get());
  }

  public static OrderPresetSummaryBottomSheetViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<DishUrlMapper> dishUrlMapperProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new OrderPresetSummaryBottomSheetViewModel_Factory(errorHandlerProvider, dishUrlMapperProvider, orderPresetsInteractorProvider, priceFormatterProvider, resourcesWrapperProvider);
  }

  /**
   * Takes already resolved dependencies and skips the providers entirely. get() also routes
   * through it, so the constructor is called in only one place.
   */
  public static OrderPresetSummaryBottomSheetViewModel newInstance(
      ComposeErrorHandler errorHandler, DishUrlMapper dishUrlMapper,
      OrderPresetsInteractor orderPresetsInteractor, PriceFormatter priceFormatter,
      ResourcesWrapper resourcesWrapper) {
    return new OrderPresetSummaryBottomSheetViewModel(errorHandler, dishUrlMapper, orderPresetsInteractor, priceFormatter, resourcesWrapper);
  }
}
