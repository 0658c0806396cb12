/*
 * Dagger factory that builds an AnalyticsWrapper from a Context, an AnalyticsService and a
 * BuildWrapper, each taken from its own provider. The generated component calls create once with
 * the three providers and then calls get whenever it needs a wrapper.
 */
package ru.dramerex.android.core.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.v2.service.AnalyticsService;

public final class AnalyticsWrapper_Factory implements Factory<AnalyticsWrapper> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  @Override
      public AnalyticsWrapper get() {
    // Each call asks all three providers anew and builds a new wrapper, since nothing is cached
    // here. Arguments go in constructor order: context, service, build wrapper.
    return newInstance(contextProvider.get(), analyticsServiceProvider.get(), buildWrapperProvider.get());
  }

  public AnalyticsWrapper_Factory(Provider<Context> contextProvider,
                                  Provider<AnalyticsService> analyticsServiceProvider,
                                  Provider<BuildWrapper> buildWrapperProvider) {
        this.contextProvider = contextProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.buildWrapperProvider = buildWrapperProvider;
  }

  public static AnalyticsWrapper_Factory create(Provider<Context> contextProvider,
                                                Provider<AnalyticsService> analyticsServiceProvider,
                                                Provider<BuildWrapper> buildWrapperProvider) {
        return new AnalyticsWrapper_Factory(contextProvider, analyticsServiceProvider, buildWrapperProvider);
  }

  /**
   * Builds directly from ready values without touching the providers, so a wrapper can be
   * constructed without a component.
   */
  public static AnalyticsWrapper newInstance(Context context, AnalyticsService analyticsService,
                                             BuildWrapper buildWrapper) {
    return new AnalyticsWrapper(context, analyticsService, buildWrapper);
  }
}
