/*
 * Builds AddressMapper objects from an AddressStringFormatter and a ResourcesWrapper, each
 * resolved from its own provider. create only stores the providers, so nothing is resolved until
 * get runs.
 */
package ru.dramerex.android.feature.address.pick.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class AddressMapper_Factory implements Factory<AddressMapper> {
  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public AddressMapper_Factory(Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public AddressMapper get() {
    // The formatter is requested before the resources wrapper, matching the constructor's argument
    // order. Each get yields a new mapper, while whether the two dependencies are shared across
    // mappers depends on their providers.
    return newInstance(addressStringFormatterProvider.get(), resourcesWrapperProvider.get());
  }

  public static AddressMapper_Factory create(
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new AddressMapper_Factory(addressStringFormatterProvider, resourcesWrapperProvider);
  }

  public static AddressMapper newInstance(AddressStringFormatter addressStringFormatter,
      ResourcesWrapper resourcesWrapper) {
    return new AddressMapper(addressStringFormatter, resourcesWrapper);
  }
}
