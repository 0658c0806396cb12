/*
 * Produces PreCheckLoyaltyDataMapper, whose only dependency is the resources wrapper; that is read
 * from the provider on every get(), so each call returns a separate mapper.
 */
package ru.dramerex.android.feature.cart.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class PreCheckLoyaltyDataMapper_Factory implements Factory<PreCheckLoyaltyDataMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public PreCheckLoyaltyDataMapper_Factory(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public PreCheckLoyaltyDataMapper get() {
    return newInstance(resourcesWrapperProvider.get());
  }

  public static PreCheckLoyaltyDataMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new PreCheckLoyaltyDataMapper_Factory(resourcesWrapperProvider);
  }

  /**
   * Skips the provider and builds the mapper straight from a resources wrapper the caller already
   * holds.
   */
  public static PreCheckLoyaltyDataMapper newInstance(ResourcesWrapper resourcesWrapper) {
    return new PreCheckLoyaltyDataMapper(resourcesWrapper);
  }
}
