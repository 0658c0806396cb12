/*
 * Builds LoyaltyPromotionMapper objects for Dagger. The factory keeps a ResourcesWrapper provider
 * and asks it for a value only when get() runs, then passes that value to the mapper constructor.
 */
package ru.dramerex.android.feature.loyalty.promotion.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class LoyaltyPromotionMapper_Factory implements Factory<LoyaltyPromotionMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public LoyaltyPromotionMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public LoyaltyPromotionMapper get() {
    // Each call builds a new mapper and queries the provider again.
    return newInstance(resourcesWrapperProvider.get());
  }

  public static LoyaltyPromotionMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new LoyaltyPromotionMapper_Factory(resourcesWrapperProvider);
  }

  public static LoyaltyPromotionMapper newInstance(ResourcesWrapper resourcesWrapper) {
    return new LoyaltyPromotionMapper(resourcesWrapper);
  }
}
