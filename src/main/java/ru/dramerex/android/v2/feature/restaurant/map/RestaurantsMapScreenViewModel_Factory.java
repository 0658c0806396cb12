/*
 * Builds RestaurantsMapScreenViewModel instances for Dagger from seven providers covering
 * location, address, menu storage and marker mapping. The constructor and create() only store the
 * providers, so nothing is resolved until get() runs. get() pulls one value from each provider in
 * parameter order and passes them to newInstance(). newInstance() is a plain constructor call, so
 * code that already holds the seven dependencies can build the view model without any providers.
 */
package ru.dramerex.android.v2.feature.restaurant.map;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.gis.CustomLocationManager;
import ru.dramerex.android.core.gis.GisController;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.restaurant.map.mapper.RestaurantMarkerMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper;

public final class RestaurantsMapScreenViewModel_Factory implements Factory<RestaurantsMapScreenViewModel> {
  /**
   * Each provider is kept unresolved, and none is null-checked; a null provider is only noticed as
   * a NullPointerException when get() calls it.
   */
  private final Provider<GisController> gisControllerProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<RestaurantMarkerMapper> restaurantMarkerMapperProvider;

  private final Provider<RestaurantMapper> restaurantMapperProvider;

  private final Provider<CustomLocationManager> customLocationManagerProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  public RestaurantsMapScreenViewModel_Factory(Provider<GisController> gisControllerProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantMarkerMapper> restaurantMarkerMapperProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<CustomLocationManager> customLocationManagerProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider) {
    this.gisControllerProvider = gisControllerProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.restaurantMarkerMapperProvider = restaurantMarkerMapperProvider;
    this.restaurantMapperProvider = restaurantMapperProvider;
    this.customLocationManagerProvider = customLocationManagerProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
  }

  @Override
  public RestaurantsMapScreenViewModel get() {
    // Every call constructs a new view model; whether its dependencies are shared or fresh is up
    // to each provider, not this factory. Arguments are matched by position only, so this order
    // must stay in step with newInstance() and the view model's constructor.
    return newInstance(gisControllerProvider.get(), addressStorageProvider.get(), restaurantMarkerMapperProvider.get(), restaurantMapperProvider.get(), customLocationManagerProvider.get(), bezTarelokStorageProvider.get(), specialMenuStorageProvider.get());
  }

  /**
   * Static equivalent of the constructor with no caching, so each call returns a distinct factory.
   */
  public static RestaurantsMapScreenViewModel_Factory create(
      Provider<GisController> gisControllerProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantMarkerMapper> restaurantMarkerMapperProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<CustomLocationManager> customLocationManagerProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider) {
    return new RestaurantsMapScreenViewModel_Factory(gisControllerProvider, addressStorageProvider, restaurantMarkerMapperProvider, restaurantMapperProvider, customLocationManagerProvider, bezTarelokStorageProvider, specialMenuStorageProvider);
  }

  /**
   * Passes the dependencies straight to the constructor without checks, so null arguments reach
   * RestaurantsMapScreenViewModel unchanged.
   */
  public static RestaurantsMapScreenViewModel newInstance(GisController gisController,
      AddressStorage addressStorage, RestaurantMarkerMapper restaurantMarkerMapper,
      RestaurantMapper restaurantMapper, CustomLocationManager customLocationManager,
      BezTarelokStorage bezTarelokStorage, SpecialMenuStorage specialMenuStorage) {
    return new RestaurantsMapScreenViewModel(gisController, addressStorage, restaurantMarkerMapper, restaurantMapper, customLocationManager, bezTarelokStorage, specialMenuStorage);
  }
}
