/*
 * Builds SelectDeliveryRestaurantViewModel instances for Dagger from seven dependency providers.
 * The constructor or create() stores one Provider per dependency. Each get() then asks every
 * provider for a value in a fixed order and passes the values to newInstance, which calls the view
 * model constructor. Nothing is cached here, so whether a dependency is shared or fresh depends on
 * how its own Provider is scoped.
 */
package ru.dramerex.android.v2.feature.delivery.delivery.restaurant;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.gis.CustomLocationManager;
import ru.dramerex.android.core.gis.GisController;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.restaurant.map.mapper.RestaurantMarkerMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper;

public final class SelectDeliveryRestaurantViewModel_Factory implements Factory<SelectDeliveryRestaurantViewModel> {
  /**
   * Providers are held rather than values so that each get() resolves its dependencies at call
   * time. The seven final fields are assigned once and never change.
   */
  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<RestaurantMapper> restaurantMapperProvider;

  private final Provider<GisController> gisControllerProvider;

  private final Provider<CustomLocationManager> customLocationManagerProvider;

  private final Provider<RestaurantMarkerMapper> restaurantMarkerMapperProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  /**
   * Stores the providers without calling any of them, so building the factory creates no
   * dependencies. Nulls are not rejected here, so a null provider fails only at the first get().
   */
  public SelectDeliveryRestaurantViewModel_Factory(
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<GisController> gisControllerProvider,
      Provider<CustomLocationManager> customLocationManagerProvider,
      Provider<RestaurantMarkerMapper> restaurantMarkerMapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider) {
    this.addressStorageProvider = addressStorageProvider;
    this.restaurantMapperProvider = restaurantMapperProvider;
    this.gisControllerProvider = gisControllerProvider;
    this.customLocationManagerProvider = customLocationManagerProvider;
    this.restaurantMarkerMapperProvider = restaurantMarkerMapperProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
  }

  /**
   * Each call returns a new view model. The providers are queried left to right in parameter
   * order, from address storage first to special menu storage last. If one throws, the later
   * providers are not called and nothing is built.
   */
  @Override
  public SelectDeliveryRestaurantViewModel get() {
    return newInstance(addressStorageProvider.get(), restaurantMapperProvider.get(), gisControllerProvider.get(), customLocationManagerProvider.get(), restaurantMarkerMapperProvider.get(), bezTarelokStorageProvider.get(), specialMenuStorageProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory on every call.
   */
  public static SelectDeliveryRestaurantViewModel_Factory create(
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<GisController> gisControllerProvider,
      Provider<CustomLocationManager> customLocationManagerProvider,
      Provider<RestaurantMarkerMapper> restaurantMarkerMapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider) {
    return new SelectDeliveryRestaurantViewModel_Factory(addressStorageProvider, restaurantMapperProvider, gisControllerProvider, customLocationManagerProvider, restaurantMarkerMapperProvider, bezTarelokStorageProvider, specialMenuStorageProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without touching any Provider.
   * The argument order must match the view model constructor.
   */
  public static SelectDeliveryRestaurantViewModel newInstance(AddressStorage addressStorage,
      RestaurantMapper restaurantMapper, GisController gisController,
      CustomLocationManager customLocationManager, RestaurantMarkerMapper restaurantMarkerMapper,
      BezTarelokStorage bezTarelokStorage, SpecialMenuStorage specialMenuStorage) {
    return new SelectDeliveryRestaurantViewModel(addressStorage, restaurantMapper, gisController, customLocationManager, restaurantMarkerMapper, bezTarelokStorage, specialMenuStorage);
  }
}
