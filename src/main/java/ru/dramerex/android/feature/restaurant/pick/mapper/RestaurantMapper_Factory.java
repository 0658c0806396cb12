/*
 * Assembles a RestaurantMapper from eleven collaborators: resources, sub-mappers for photo URL,
 * work time, close time, distance and location, a PriceFormatter, a DeliveryTimeTextMapper and
 * three storages. Each collaborator is held as a provider and resolved fresh on every get call, so
 * the factory itself keeps no built objects. create and the constructor only store providers, and
 * newInstance builds the mapper directly from ready instances.
 */
package ru.dramerex.android.feature.restaurant.pick.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeTextMapper;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantLocationMapper;

public final class RestaurantMapper_Factory implements Factory<RestaurantMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  /**
   * Supplies the RestaurantPhotoUrlMapper; the newInstance parameter that receives it is named
   * urlMapper.
   */
  private final Provider<RestaurantPhotoUrlMapper> urlMapperProvider;

  private final Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider;

  /**
   * The close-time mapper is injected here and also into RestaurantWorkTimeMapper; nothing in this
   * factory makes the two the same object, which depends on the providers supplied.
   */
  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  /**
   * The distance and location mappers come from the list feature, so this mapper reuses those list
   * types rather than pick-specific ones.
   */
  private final Provider<RestaurantDistanceMapper> distanceMapperProvider;

  private final Provider<RestaurantLocationMapper> locationMapperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider;

  /**
   * AddressStorage is also a dependency of RestaurantWorkTimeMapper and RestaurantMarkerMapper, so
   * one storage provider may feed several mappers.
   */
  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  /**
   * Stores the eleven providers as given, without null checks or resolution; nothing is fetched
   * until get.
   */
  public RestaurantMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<RestaurantPhotoUrlMapper> urlMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<RestaurantLocationMapper> locationMapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.urlMapperProvider = urlMapperProvider;
    this.restaurantWorkTimeMapperProvider = restaurantWorkTimeMapperProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
    this.distanceMapperProvider = distanceMapperProvider;
    this.locationMapperProvider = locationMapperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.deliveryTimeTextMapperProvider = deliveryTimeTextMapperProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
  }

  @Override
  public RestaurantMapper get() {
    // Resolves providers left to right in declaration order, from resources to BezTarelokStorage;
    // if one throws, earlier results are discarded and no mapper is returned. Resolution repeats
    // per call, so two mappers share a collaborator only when its provider returns the same
    // object.
    return newInstance(resourcesWrapperProvider.get(), urlMapperProvider.get(), restaurantWorkTimeMapperProvider.get(), restaurantCloseTimeMapperProvider.get(), distanceMapperProvider.get(), locationMapperProvider.get(), priceFormatterProvider.get(), deliveryTimeTextMapperProvider.get(), addressStorageProvider.get(), specialMenuStorageProvider.get(), bezTarelokStorageProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking providers in the same order.
   */
  public static RestaurantMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<RestaurantPhotoUrlMapper> urlMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<RestaurantLocationMapper> locationMapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider) {
    return new RestaurantMapper_Factory(resourcesWrapperProvider, urlMapperProvider, restaurantWorkTimeMapperProvider, restaurantCloseTimeMapperProvider, distanceMapperProvider, locationMapperProvider, priceFormatterProvider, deliveryTimeTextMapperProvider, addressStorageProvider, specialMenuStorageProvider, bezTarelokStorageProvider);
  }

  /**
   * Bypasses providers; callers pass instances in the exact order RestaurantMapper's constructor
   * expects, with the photo URL mapper second.
   */
  public static RestaurantMapper newInstance(ResourcesWrapper resourcesWrapper,
      RestaurantPhotoUrlMapper urlMapper, RestaurantWorkTimeMapper restaurantWorkTimeMapper,
      RestaurantCloseTimeMapper restaurantCloseTimeMapper,
      RestaurantDistanceMapper distanceMapper, RestaurantLocationMapper locationMapper,
      PriceFormatter priceFormatter, DeliveryTimeTextMapper deliveryTimeTextMapper,
      AddressStorage addressStorage, SpecialMenuStorage specialMenuStorage,
      BezTarelokStorage bezTarelokStorage) {
    return new RestaurantMapper(resourcesWrapper, urlMapper, restaurantWorkTimeMapper, restaurantCloseTimeMapper, distanceMapper, locationMapper, priceFormatter, deliveryTimeTextMapper, addressStorage, specialMenuStorage, bezTarelokStorage);
  }
}
