/*
 * Produces a RestaurantCloseTimeMapper around a ResourcesWrapper obtained from a provider each
 * time get runs.
 */
package ru.dramerex.android.feature.restaurant.pick.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class RestaurantCloseTimeMapper_Factory implements Factory<RestaurantCloseTimeMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public RestaurantCloseTimeMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public RestaurantCloseTimeMapper get() {
    // No caching: two get calls give two mappers, and they share a wrapper only if the provider
    // returns the same one.
    return newInstance(resourcesWrapperProvider.get());
  }

  /**
   * Gives the same result as the constructor; a null provider is accepted here and fails only at
   * get.
   */
  public static RestaurantCloseTimeMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new RestaurantCloseTimeMapper_Factory(resourcesWrapperProvider);
  }

  public static RestaurantCloseTimeMapper newInstance(ResourcesWrapper resourcesWrapper) {
    return new RestaurantCloseTimeMapper(resourcesWrapper);
  }
}
