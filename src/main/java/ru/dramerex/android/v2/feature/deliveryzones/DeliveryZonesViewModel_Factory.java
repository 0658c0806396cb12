/*
 * Builds a DeliveryZonesViewModel from three providers. get() asks each provider once, in
 * constructor order, and passes the results to newInstance, which calls the constructor. The
 * factory holds only these providers.
 */
package ru.dramerex.android.v2.feature.deliveryzones;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.feature.address.create.maps.data.DefaultCameraPositionProvider;
import ru.dramerex.android.v2.service.RefsService;

public final class DeliveryZonesViewModel_Factory implements Factory<DeliveryZonesViewModel> {
  private final Provider<BuildWrapper> buildWrapperProvider;

  /**
   * Unlike the other fields, this one lacks the Provider suffix in its name, but it holds a
   * provider all the same. Its get() yields the DefaultCameraPositionProvider object itself.
   */
  private final Provider<DefaultCameraPositionProvider> defaultCameraPositionProvider;

  private final Provider<RefsService> refsServiceProvider;

  public DeliveryZonesViewModel_Factory(Provider<BuildWrapper> buildWrapperProvider,
      Provider<DefaultCameraPositionProvider> defaultCameraPositionProvider,
      Provider<RefsService> refsServiceProvider) {
    this.buildWrapperProvider = buildWrapperProvider;
    this.defaultCameraPositionProvider = defaultCameraPositionProvider;
    this.refsServiceProvider = refsServiceProvider;
  }

  @Override
  public DeliveryZonesViewModel get() {
    // Each call builds a new view model. Whether the three dependencies are fresh or shared is
    // decided by the providers, and a provider that throws stops the creation.
    return newInstance(buildWrapperProvider.get(), defaultCameraPositionProvider.get(), refsServiceProvider.get());
  }

  public static DeliveryZonesViewModel_Factory create(
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<DefaultCameraPositionProvider> defaultCameraPositionProvider,
      Provider<RefsService> refsServiceProvider) {
    return new DeliveryZonesViewModel_Factory(buildWrapperProvider, defaultCameraPositionProvider, refsServiceProvider);
  }

  /**
   * Serves callers that already hold the dependencies, bypassing the providers. Nothing here
   * checks the arguments for null.
   */
  public static DeliveryZonesViewModel newInstance(BuildWrapper buildWrapper,
      DefaultCameraPositionProvider defaultCameraPositionProvider, RefsService refsService) {
    return new DeliveryZonesViewModel(buildWrapper, defaultCameraPositionProvider, refsService);
  }
}
