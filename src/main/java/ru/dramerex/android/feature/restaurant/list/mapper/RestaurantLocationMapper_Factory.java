/*
 * Wraps a ResourcesWrapper provider and builds a RestaurantLocationMapper from it on each get
 * call.
 */
package ru.dramerex.android.feature.restaurant.list.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class RestaurantLocationMapper_Factory implements Factory<RestaurantLocationMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  /**
   * The provider is kept unresolved, so the wrapper is fetched only when a mapper is actually
   * requested; a null provider fails at get, not here.
   */
  public RestaurantLocationMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public RestaurantLocationMapper get() {
    return newInstance(resourcesWrapperProvider.get());
  }

  public static RestaurantLocationMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new RestaurantLocationMapper_Factory(resourcesWrapperProvider);
  }

  /**
   * Direct path for callers that already hold a ResourcesWrapper, with no provider involved.
   */
  public static RestaurantLocationMapper newInstance(ResourcesWrapper resourcesWrapper) {
    return new RestaurantLocationMapper(resourcesWrapper);
  }
}
