/*
 * Builds RestaurantTimeIntervalsGenerator instances for Dagger. The constructor stores three
 * providers, and get() pulls one value from each and passes them to newInstance, which calls the
 * generator's constructor directly. create() is the static way to wrap the providers, and
 * newInstance also serves callers that already hold the three dependencies.
 */
package ru.dramerex.android.v2.feature.restaurant.intervals;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper;

public final class RestaurantTimeIntervalsGenerator_Factory implements Factory<RestaurantTimeIntervalsGenerator> {
  /**
   * Providers are only read inside get(), not at construction, so whatever scoping those providers
   * apply decides whether generators share their dependencies.
   */
  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider;

  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  public RestaurantTimeIntervalsGenerator_Factory(
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider) {
    this.addressStorageProvider = addressStorageProvider;
    this.restaurantWorkTimeMapperProvider = restaurantWorkTimeMapperProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
  }

  @Override
  public RestaurantTimeIntervalsGenerator get() {
    // Argument order must match the generator constructor: address storage, work-time mapper,
    // close-time mapper. The two mappers have different types, so swapping them fails to compile.
    return newInstance(addressStorageProvider.get(), restaurantWorkTimeMapperProvider.get(), restaurantCloseTimeMapperProvider.get());
  }

  public static RestaurantTimeIntervalsGenerator_Factory create(
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider) {
    return new RestaurantTimeIntervalsGenerator_Factory(addressStorageProvider, restaurantWorkTimeMapperProvider, restaurantCloseTimeMapperProvider);
  }

  public static RestaurantTimeIntervalsGenerator newInstance(AddressStorage addressStorage,
      RestaurantWorkTimeMapper restaurantWorkTimeMapper,
      RestaurantCloseTimeMapper restaurantCloseTimeMapper) {
    return new RestaurantTimeIntervalsGenerator(addressStorage, restaurantWorkTimeMapper, restaurantCloseTimeMapper);
  }
}
