/*
 * Builds LoyaltyPromotionRouter objects for Dagger from a single ResourcesWrapper provider, which
 * create() stores and get() queries.
 */
package ru.dramerex.android.feature.loyalty.promotion.router;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class LoyaltyPromotionRouter_Factory implements Factory<LoyaltyPromotionRouter> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public LoyaltyPromotionRouter_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public LoyaltyPromotionRouter get() {
    // Every get() constructs a separate router. LoyaltyPromotionPresenter_Factory takes a provider
    // of this type for its router member.
    return newInstance(resourcesWrapperProvider.get());
  }

  public static LoyaltyPromotionRouter_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new LoyaltyPromotionRouter_Factory(resourcesWrapperProvider);
  }

  public static LoyaltyPromotionRouter newInstance(ResourcesWrapper resourcesWrapper) {
    return new LoyaltyPromotionRouter(resourcesWrapper);
  }
}
