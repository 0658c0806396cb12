/*
 * Builds OrderPresetSuccessBottomSheetViewModel instances for the injection graph. It keeps a
 * provider for its single dependency, pulls a value from that provider on every get(), and hands
 * the value to newInstance, which calls the constructor.
 */
package ru.dramerex.android.v2.feature.order.preset.success;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.v2.state.OrderPresetsInteractor;

public final class OrderPresetSuccessBottomSheetViewModel_Factory implements Factory<OrderPresetSuccessBottomSheetViewModel> {
  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  public OrderPresetSuccessBottomSheetViewModel_Factory(
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider) {
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
  }

  @Override
  public OrderPresetSuccessBottomSheetViewModel get() {
    // The interactor is resolved when get() is called, not when the factory is built, and each
    // call returns a new view model.
    return newInstance(orderPresetsInteractorProvider.get());
  }

  public static OrderPresetSuccessBottomSheetViewModel_Factory create(
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider) {
    return new OrderPresetSuccessBottomSheetViewModel_Factory(orderPresetsInteractorProvider);
  }

  public static OrderPresetSuccessBottomSheetViewModel newInstance(
      OrderPresetsInteractor orderPresetsInteractor) {
    return new OrderPresetSuccessBottomSheetViewModel(orderPresetsInteractor);
  }
}
