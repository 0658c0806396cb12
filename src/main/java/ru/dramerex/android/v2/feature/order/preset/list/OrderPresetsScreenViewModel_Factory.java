/*
 * Builds OrderPresetsScreenViewModel instances for Dagger from three providers: an error handler,
 * the presets interactor and the preset item mapper. The constructor only stores the providers,
 * and nothing is resolved until get() runs. Each get() call pulls values from every provider and
 * returns a new view model. create() is the static way to build the factory, and newInstance()
 * lets callers that already hold the three dependencies skip the providers.
 */
package ru.dramerex.android.v2.feature.order.preset.list;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.order.preset.OrderPresetItemMapper;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;

public final class OrderPresetsScreenViewModel_Factory implements Factory<OrderPresetsScreenViewModel> {
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  private final Provider<OrderPresetItemMapper> orderPresetItemMapperProvider;

  public OrderPresetsScreenViewModel_Factory(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<OrderPresetItemMapper> orderPresetItemMapperProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
    this.orderPresetItemMapperProvider = orderPresetItemMapperProvider;
  }

  @Override
  public OrderPresetsScreenViewModel get() {
    // Providers are read in constructor-parameter order. Whether each get() yields a shared or a
    // new dependency object depends on that provider's own scope.
    return newInstance(errorHandlerProvider.get(), orderPresetsInteractorProvider.get(), orderPresetItemMapperProvider.get());
  }

  public static OrderPresetsScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<OrderPresetItemMapper> orderPresetItemMapperProvider) {
    return new OrderPresetsScreenViewModel_Factory(errorHandlerProvider, orderPresetsInteractorProvider, orderPresetItemMapperProvider);
  }

  public static OrderPresetsScreenViewModel newInstance(ComposeErrorHandler errorHandler,
      OrderPresetsInteractor orderPresetsInteractor, OrderPresetItemMapper orderPresetItemMapper) {
    return new OrderPresetsScreenViewModel(errorHandler, orderPresetsInteractor, orderPresetItemMapper);
  }
}
