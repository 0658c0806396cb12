/*
 * Supplies RestaurantsListScreenItemMapper instances to Dagger. Nine providers are kept from
 * construction, and each get() call resolves every one of them once. It hands the results, in
 * fixed order, to newInstance, which invokes the mapper's constructor. create() builds the factory
 * from the providers, while newInstance lets code with ready dependencies skip the providers.
 * Nothing is cached here, so each get() yields a new mapper.
 */
package ru.dramerex.android.v2.feature.restaurant.list;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantLocationMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantPhotoUrlMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper;

public final class RestaurantsListScreenItemMapper_Factory implements Factory<RestaurantsListScreenItemMapper> {
  /**
   * Provider fields are held unresolved and resolution waits until get(), so building the factory
   * never constructs any dependency.
   */
  private final Provider<RestaurantPhotoUrlMapper> urlMapperProvider;

  private final Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<RestaurantDistanceMapper> distanceMapperProvider;

  private final Provider<RestaurantLocationMapper> locationMapperProvider;

  /**
   * The constructor only stores references and does no null checks, so a null provider surfaces as
   * a NullPointerException on the first get() rather than here.
   */
  public RestaurantsListScreenItemMapper_Factory(
      Provider<RestaurantPhotoUrlMapper> urlMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<RestaurantLocationMapper> locationMapperProvider) {
    this.urlMapperProvider = urlMapperProvider;
    this.restaurantWorkTimeMapperProvider = restaurantWorkTimeMapperProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.distanceMapperProvider = distanceMapperProvider;
    this.locationMapperProvider = locationMapperProvider;
  }

  @Override
  public RestaurantsListScreenItemMapper get() {
    // Providers are resolved left to right in the order of the RestaurantsListScreenItemMapper
    // constructor parameters, and all nine types differ, so a reordering is caught at compile
    // time. For example, moving bezTarelokStorageProvider.get() before
    // specialMenuStorageProvider.get() would not compile, because the sixth constructor parameter
    // is a SpecialMenuStorage.
    return newInstance(urlMapperProvider.get(), restaurantWorkTimeMapperProvider.get(), addressStorageProvider.get(), resourcesWrapperProvider.get(), restaurantCloseTimeMapperProvider.get(), specialMenuStorageProvider.get(), bezTarelokStorageProvider.get(), distanceMapperProvider.get(), locationMapperProvider.get());
  }

  public static RestaurantsListScreenItemMapper_Factory create(
      Provider<RestaurantPhotoUrlMapper> urlMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<RestaurantLocationMapper> locationMapperProvider) {
    return new RestaurantsListScreenItemMapper_Factory(urlMapperProvider, restaurantWorkTimeMapperProvider, addressStorageProvider, resourcesWrapperProvider, restaurantCloseTimeMapperProvider, specialMenuStorageProvider, bezTarelokStorageProvider, distanceMapperProvider, locationMapperProvider);
  }

  /**
   * Adding or removing a mapper dependency means changing the field list, the constructor, get(),
   * create() and this method together, all in the same order.
   */
  public static RestaurantsListScreenItemMapper newInstance(RestaurantPhotoUrlMapper urlMapper,
      RestaurantWorkTimeMapper restaurantWorkTimeMapper, AddressStorage addressStorage,
      ResourcesWrapper resourcesWrapper, RestaurantCloseTimeMapper restaurantCloseTimeMapper,
      SpecialMenuStorage specialMenuStorage, BezTarelokStorage bezTarelokStorage,
      RestaurantDistanceMapper distanceMapper, RestaurantLocationMapper locationMapper) {
    return new RestaurantsListScreenItemMapper(urlMapper, restaurantWorkTimeMapper, addressStorage, resourcesWrapper, restaurantCloseTimeMapper, specialMenuStorage, bezTarelokStorage, distanceMapper, locationMapper);
  }
}
