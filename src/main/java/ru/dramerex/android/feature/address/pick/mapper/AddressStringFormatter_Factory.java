/*
 * Builds AddressStringFormatter objects that depend only on a ResourcesWrapper. get resolves the
 * wrapper from the stored provider and passes it to newInstance.
 */
package ru.dramerex.android.feature.address.pick.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class AddressStringFormatter_Factory implements Factory<AddressStringFormatter> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public AddressStringFormatter_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public AddressStringFormatter get() {
    return newInstance(resourcesWrapperProvider.get());
  }

  public static AddressStringFormatter_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new AddressStringFormatter_Factory(resourcesWrapperProvider);
  }

  /**
   * Builds one formatter straight from a supplied wrapper without any provider, for callers that
   * already hold the dependency.
   */
  public static AddressStringFormatter newInstance(ResourcesWrapper resourcesWrapper) {
    return new AddressStringFormatter(resourcesWrapper);
  }
}
