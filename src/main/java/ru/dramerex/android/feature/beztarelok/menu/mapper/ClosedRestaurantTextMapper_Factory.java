/*
 * Creates ClosedRestaurantTextMapper objects from a ResourcesWrapper and a
 * RestaurantWorkTimeMapper. Both providers are kept at construction and resolved only inside
 * get(), which forwards their values to newInstance, so each get() yields a new mapper.
 */
package ru.dramerex.android.feature.beztarelok.menu.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper;

public final class ClosedRestaurantTextMapper_Factory implements Factory<ClosedRestaurantTextMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<RestaurantWorkTimeMapper> workTimeMapperProvider;

  public ClosedRestaurantTextMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<RestaurantWorkTimeMapper> workTimeMapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.workTimeMapperProvider = workTimeMapperProvider;
  }

  @Override
  public ClosedRestaurantTextMapper get() {
    // Resources come first and the work-time mapper second, matching the
    // ClosedRestaurantTextMapper constructor's parameter order.
    return newInstance(resourcesWrapperProvider.get(), workTimeMapperProvider.get());
  }

  public static ClosedRestaurantTextMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<RestaurantWorkTimeMapper> workTimeMapperProvider) {
    return new ClosedRestaurantTextMapper_Factory(resourcesWrapperProvider, workTimeMapperProvider);
  }

  public static ClosedRestaurantTextMapper newInstance(ResourcesWrapper resourcesWrapper,
      RestaurantWorkTimeMapper workTimeMapper) {
    return new ClosedRestaurantTextMapper(resourcesWrapper, workTimeMapper);
  }
}
