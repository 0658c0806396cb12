/*
 * Builds LoyaltySignUpCongratsModelMapper instances for Dagger. get() pulls a ResourcesWrapper
 * from the stored provider on every call and passes it to newInstance, which calls the mapper
 * constructor. create only wraps a provider, so nothing is resolved until get() runs.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.congrats.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class LoyaltySignUpCongratsModelMapper_Factory implements Factory<LoyaltySignUpCongratsModelMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public LoyaltySignUpCongratsModelMapper_Factory(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public LoyaltySignUpCongratsModelMapper get() {
    // Each call constructs a new mapper rather than returning a cached one.
    return newInstance(resourcesWrapperProvider.get());
  }

  public static LoyaltySignUpCongratsModelMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new LoyaltySignUpCongratsModelMapper_Factory(resourcesWrapperProvider);
  }

  public static LoyaltySignUpCongratsModelMapper newInstance(
      ResourcesWrapper resourcesWrapper) {
    return new LoyaltySignUpCongratsModelMapper(resourcesWrapper);
  }
}
