/*
 * Builds a RestaurantWorkTimeMapper from a ResourcesWrapper, an AddressStorage and a
 * RestaurantCloseTimeMapper, each held as a provider and resolved anew on every get call.
 * RestaurantCloseTimeMapper is itself built from a ResourcesWrapper, so a change to how that
 * wrapper is provided affects both mappers.
 */
package ru.dramerex.android.feature.restaurant.pick.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;

public final class RestaurantWorkTimeMapper_Factory implements Factory<RestaurantWorkTimeMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  /**
   * Whether this close-time mapper is the one RestaurantMapper also receives depends on how the
   * provider is scoped; nothing here shares it.
   */
  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  public RestaurantWorkTimeMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
  }

  @Override
  public RestaurantWorkTimeMapper get() {
    // Providers run in argument order, resources first; an exception from any one aborts
    // construction.
    return newInstance(resourcesWrapperProvider.get(), addressStorageProvider.get(), restaurantCloseTimeMapperProvider.get());
  }

  public static RestaurantWorkTimeMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider) {
    return new RestaurantWorkTimeMapper_Factory(resourcesWrapperProvider, addressStorageProvider, restaurantCloseTimeMapperProvider);
  }

  public static RestaurantWorkTimeMapper newInstance(ResourcesWrapper resourcesWrapper,
      AddressStorage addressStorage, RestaurantCloseTimeMapper restaurantCloseTimeMapper) {
    return new RestaurantWorkTimeMapper(resourcesWrapper, addressStorage, restaurantCloseTimeMapper);
  }
}
