/*
 * Builds DatePickModelProvider objects for Dagger. Its single ResourcesWrapper dependency is read
 * from the provider only at get() time, not when the factory is created.
 */
package ru.dramerex.android.feature.loyalty.signup.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class DatePickModelProvider_Factory implements Factory<DatePickModelProvider> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public DatePickModelProvider_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public DatePickModelProvider get() {
    // Nothing is cached here: two get() calls yield two distinct instances, each built with
    // whatever the provider returns at that moment.
    return newInstance(resourcesWrapperProvider.get());
  }

  public static DatePickModelProvider_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new DatePickModelProvider_Factory(resourcesWrapperProvider);
  }

  public static DatePickModelProvider newInstance(ResourcesWrapper resourcesWrapper) {
    return new DatePickModelProvider(resourcesWrapper);
  }
}
