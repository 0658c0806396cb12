/*
 * Wraps DashboardModule's provideDashboardService as a Factory. get takes a Retrofit from the
 * injected provider and delegates to the static helper, which rejects a null result.
 * DaggerDashboardComponent calls the static helper directly with a Retrofit it already holds,
 * bypassing the provider path.
 */
package ru.dramerex.android.feature.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.dramerex.android.feature.dashboard.service.DashboardService;

public final class DashboardModule_ProvideDashboardServiceFactory implements Factory<DashboardService> {
  private final DashboardModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DashboardModule_ProvideDashboardServiceFactory(DashboardModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DashboardService get() {
    // Every call asks retrofitProvider for a Retrofit and builds a new DashboardService; nothing
    // is cached.
    return provideDashboardService(module, retrofitProvider.get());
  }

  public static DashboardModule_ProvideDashboardServiceFactory create(DashboardModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DashboardModule_ProvideDashboardServiceFactory(module, retrofitProvider);
  }

  public static DashboardService provideDashboardService(DashboardModule instance,
      Retrofit retrofit) {
    // Throws if the module method returns null, so callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideDashboardService(retrofit));
  }
}
