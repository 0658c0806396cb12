/*
 * Supplies DeliverySelectionViewModel to Dagger with its single analytics dependency: get() reads
 * the provider and hands the value to newInstance, which calls the constructor.
 */
package ru.dramerex.android.v2.feature.delivery;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.v2.core.analytics.AnalyticsActions;

public final class DeliverySelectionViewModel_Factory implements Factory<DeliverySelectionViewModel> {
  private final Provider<AnalyticsActions> analyticsProvider;

  public DeliverySelectionViewModel_Factory(Provider<AnalyticsActions> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DeliverySelectionViewModel get() {
    // Builds a new view model on every call; whether the analytics object is shared depends on the
    // provider.
    return newInstance(analyticsProvider.get());
  }

  public static DeliverySelectionViewModel_Factory create(
      Provider<AnalyticsActions> analyticsProvider) {
    return new DeliverySelectionViewModel_Factory(analyticsProvider);
  }

  public static DeliverySelectionViewModel newInstance(AnalyticsActions analytics) {
    return new DeliverySelectionViewModel(analytics);
  }
}
