/*
 * Creates LoyaltyCardModelMapper instances, each wrapping a ResourcesWrapper obtained from the
 * stored provider.
 */
package ru.dramerex.android.v2.feature.loyalty.main.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class LoyaltyCardModelMapper_Factory implements Factory<LoyaltyCardModelMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public LoyaltyCardModelMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public LoyaltyCardModelMapper get() {
    // Every get() resolves the resources wrapper again and returns a new mapper. Nothing is cached
    // here, so whether mappers share a wrapper depends on that provider's scope.
    return newInstance(resourcesWrapperProvider.get());
  }

  public static LoyaltyCardModelMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new LoyaltyCardModelMapper_Factory(resourcesWrapperProvider);
  }

  /**
   * Builds the mapper from a ResourcesWrapper the caller supplies, bypassing the provider and
   * performing no null check.
   */
  public static LoyaltyCardModelMapper newInstance(ResourcesWrapper resourcesWrapper) {
    return new LoyaltyCardModelMapper(resourcesWrapper);
  }
}
