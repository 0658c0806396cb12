/*
 * Supplies LoyaltyInfoCardMapper instances to Dagger by resolving the ResourcesWrapper provider
 * and passing the result to the constructor through newInstance.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class LoyaltyInfoCardMapper_Factory implements Factory<LoyaltyInfoCardMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public LoyaltyInfoCardMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public LoyaltyInfoCardMapper get() {
    // No instance is cached here, so every get() asks the provider again and yields a new mapper.
    return newInstance(resourcesWrapperProvider.get());
  }

  public static LoyaltyInfoCardMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new LoyaltyInfoCardMapper_Factory(resourcesWrapperProvider);
  }

  /**
   * Static entry point for callers that already hold a ResourcesWrapper and need no provider.
   */
  public static LoyaltyInfoCardMapper newInstance(ResourcesWrapper resourcesWrapper) {
    return new LoyaltyInfoCardMapper(resourcesWrapper);
  }
}
