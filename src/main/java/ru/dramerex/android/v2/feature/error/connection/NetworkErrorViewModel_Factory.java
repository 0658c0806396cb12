/*
 * Dagger factory that builds NetworkErrorViewModel from five dependencies: settings service, build
 * wrapper, network info provider, profile storage and analytics. The component passes in the five
 * providers once through create. Each get then pulls a value from every provider and hands them to
 * newInstance, which calls the constructor. Any scoping is decided by the providers, not by this
 * class.
 */
package ru.dramerex.android.v2.feature.error.connection;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.service.SettingsService;

public final class NetworkErrorViewModel_Factory implements Factory<NetworkErrorViewModel> {
  private final Provider<SettingsService> serviceProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<NetworkInfoProvider> networkInfoProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  public NetworkErrorViewModel_Factory(Provider<SettingsService> serviceProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    this.serviceProvider = serviceProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NetworkErrorViewModel get() {
    // The providers are read in constructor-parameter order on every call, so each get yields a
    // new view model. Whether the dependencies are shared between view models depends on how each
    // provider is scoped.
    return newInstance(serviceProvider.get(), buildWrapperProvider.get(), networkInfoProvider.get(), profileStorageProvider.get(), analyticsProvider.get());
  }

  public static NetworkErrorViewModel_Factory create(
      Provider<SettingsService> serviceProvider, Provider<BuildWrapper> buildWrapperProvider,
      Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    return new NetworkErrorViewModel_Factory(serviceProvider, buildWrapperProvider, networkInfoProvider, profileStorageProvider, analyticsProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can construct the view model directly
   * without providers.
   */
  public static NetworkErrorViewModel newInstance(SettingsService service,
      BuildWrapper buildWrapper, NetworkInfoProvider networkInfoProvider,
      ProfileStorage profileStorage, AnalyticsActions analytics) {
    return new NetworkErrorViewModel(service, buildWrapper, networkInfoProvider, profileStorage, analytics);
  }
}
