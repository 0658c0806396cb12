/*
 * Creates BezTarelokScreenViewModel from one AnalyticsActions dependency. get() resolves the
 * provider on each call and passes the result to newInstance, which invokes the constructor
 * directly, so every get() returns a new view model. create() only wraps the provider, and
 * newInstance lets callers supply an analytics object they have already resolved.
 */
package ru.dramerex.android.v2.feature.beztarelok;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.v2.core.analytics.AnalyticsActions;

public final class BezTarelokScreenViewModel_Factory implements Factory<BezTarelokScreenViewModel> {
  private final Provider<AnalyticsActions> analyticsProvider;

  public BezTarelokScreenViewModel_Factory(Provider<AnalyticsActions> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BezTarelokScreenViewModel get() {
    return newInstance(analyticsProvider.get());
  }

  public static BezTarelokScreenViewModel_Factory create(
      Provider<AnalyticsActions> analyticsProvider) {
    return new BezTarelokScreenViewModel_Factory(analyticsProvider);
  }

  public static BezTarelokScreenViewModel newInstance(AnalyticsActions analytics) {
    return new BezTarelokScreenViewModel(analytics);
  }
}
