/*
 * Builds OrderPresetDeliverySelectionBottomSheetViewModel objects for Dagger from eleven
 * providers. The constructor or create stores the providers without calling them. Each get call
 * then asks every provider for one dependency and passes them to newInstance in the order of the
 * view model's constructor parameters. Nothing is cached, so every get returns a new view model,
 * and whether two view models share a dependency depends only on how each supplied provider scopes
 * it.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.gis.CustomLocationManager;
import ru.dramerex.android.core.gis.GisController;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantLocationMapper;
import ru.dramerex.android.feature.restaurant.map.mapper.RestaurantMarkerMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class OrderPresetDeliverySelectionBottomSheetViewModel_Factory implements Factory<OrderPresetDeliverySelectionBottomSheetViewModel> {
  /**
   * Each provider field is read only inside get, so a dependency is resolved only when a view
   * model is requested, not when the factory is built.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<RestaurantMapper> restaurantMapperProvider;

  private final Provider<RestaurantDistanceMapper> distanceMapperProvider;

  private final Provider<RestaurantLocationMapper> locationTextMapperProvider;

  private final Provider<GisController> gisControllerProvider;

  private final Provider<RestaurantMarkerMapper> restaurantMarkerMapperProvider;

  private final Provider<CustomLocationManager> customLocationManagerProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  /**
   * No provider is called or checked for null here, so a bad provider fails only on the first get.
   */
  public OrderPresetDeliverySelectionBottomSheetViewModel_Factory(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<RestaurantLocationMapper> locationTextMapperProvider,
      Provider<GisController> gisControllerProvider,
      Provider<RestaurantMarkerMapper> restaurantMarkerMapperProvider,
      Provider<CustomLocationManager> customLocationManagerProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.restaurantMapperProvider = restaurantMapperProvider;
    this.distanceMapperProvider = distanceMapperProvider;
    this.locationTextMapperProvider = locationTextMapperProvider;
    this.gisControllerProvider = gisControllerProvider;
    this.restaurantMarkerMapperProvider = restaurantMarkerMapperProvider;
    this.customLocationManagerProvider = customLocationManagerProvider;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  @Override
  public OrderPresetDeliverySelectionBottomSheetViewModel get() {
    // The eleven get calls run left to right, matching newInstance's parameter order. All
    // parameter types differ, so putting a value in the wrong place fails to compile. If any
    // provider throws, no view model is built and the exception reaches the caller of get.
    return newInstance(errorHandlerProvider.get(), addressStringFormatterProvider.get(), orderPresetsInteractorProvider.get(), addressStorageProvider.get(), restaurantMapperProvider.get(), distanceMapperProvider.get(), locationTextMapperProvider.get(), gisControllerProvider.get(), restaurantMarkerMapperProvider.get(), customLocationManagerProvider.get(), profileInteractorProvider.get());
  }

  /**
   * Equivalent to the constructor and takes the same argument order. Each call returns a separate
   * factory, unlike the KeyModule factory, which keeps a single shared instance.
   */
  public static OrderPresetDeliverySelectionBottomSheetViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<RestaurantLocationMapper> locationTextMapperProvider,
      Provider<GisController> gisControllerProvider,
      Provider<RestaurantMarkerMapper> restaurantMarkerMapperProvider,
      Provider<CustomLocationManager> customLocationManagerProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new OrderPresetDeliverySelectionBottomSheetViewModel_Factory(errorHandlerProvider, addressStringFormatterProvider, orderPresetsInteractorProvider, addressStorageProvider, restaurantMapperProvider, distanceMapperProvider, locationTextMapperProvider, gisControllerProvider, restaurantMarkerMapperProvider, customLocationManagerProvider, profileInteractorProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model directly, skipping the
   * providers. It is also the one place that calls the view model's constructor, so a change to
   * that constructor's parameters must be matched here and in get.
   */
  public static OrderPresetDeliverySelectionBottomSheetViewModel newInstance(
      ComposeErrorHandler errorHandler, AddressStringFormatter addressStringFormatter,
      OrderPresetsInteractor orderPresetsInteractor, AddressStorage addressStorage,
      RestaurantMapper restaurantMapper, RestaurantDistanceMapper distanceMapper,
      RestaurantLocationMapper locationTextMapper, GisController gisController,
      RestaurantMarkerMapper restaurantMarkerMapper, CustomLocationManager customLocationManager,
      ProfileInteractor profileInteractor) {
    // Arguments are handed over unchanged, in the same order they were received.
    return new OrderPresetDeliverySelectionBottomSheetViewModel(errorHandler, addressStringFormatter, orderPresetsInteractor, addressStorage, restaurantMapper, distanceMapper, locationTextMapper, gisController, restaurantMarkerMapper, customLocationManager, profileInteractor);
  }
}
