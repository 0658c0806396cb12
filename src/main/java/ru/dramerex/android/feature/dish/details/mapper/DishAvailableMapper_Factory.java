/*
 * Builds DishAvailableMapper objects that depend on a ResourcesWrapper. Unlike the dependency-free
 * factories, create() returns a new factory each time, holding the given provider, and every get()
 * pulls a ResourcesWrapper from that provider and passes it to a new mapper.
 */
package ru.dramerex.android.feature.dish.details.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class DishAvailableMapper_Factory implements Factory<DishAvailableMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public DishAvailableMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public DishAvailableMapper get() {
    return newInstance(resourcesWrapperProvider.get());
  }

  public static DishAvailableMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new DishAvailableMapper_Factory(resourcesWrapperProvider);
  }

  public static DishAvailableMapper newInstance(ResourcesWrapper resourcesWrapper) {
    return new DishAvailableMapper(resourcesWrapper);
  }
}
