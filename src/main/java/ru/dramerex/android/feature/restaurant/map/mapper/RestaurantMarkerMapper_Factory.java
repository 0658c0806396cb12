/*
 * Builds a RestaurantMarkerMapper from an Android Context, a GisController and an AddressStorage,
 * each drawn from its own provider at get time rather than at construction. create mirrors the
 * constructor, and newInstance accepts the three objects ready-made.
 */
package ru.dramerex.android.feature.restaurant.map.mapper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.gis.GisController;
import ru.dramerex.android.core.storage.address.AddressStorage;

public final class RestaurantMarkerMapper_Factory implements Factory<RestaurantMarkerMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<GisController> gisControllerProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  public RestaurantMarkerMapper_Factory(Provider<Context> contextProvider,
      Provider<GisController> gisControllerProvider,
      Provider<AddressStorage> addressStorageProvider) {
    this.contextProvider = contextProvider;
    this.gisControllerProvider = gisControllerProvider;
    this.addressStorageProvider = addressStorageProvider;
  }

  @Override
  public RestaurantMarkerMapper get() {
    // Every call resolves all three providers again in argument order, Context first. The mapper
    // therefore holds whatever Context the provider yields at that moment, and any provider
    // failure stops construction before the mapper exists.
    return newInstance(contextProvider.get(), gisControllerProvider.get(), addressStorageProvider.get());
  }

  public static RestaurantMarkerMapper_Factory create(Provider<Context> contextProvider,
      Provider<GisController> gisControllerProvider,
      Provider<AddressStorage> addressStorageProvider) {
    return new RestaurantMarkerMapper_Factory(contextProvider, gisControllerProvider, addressStorageProvider);
  }

  public static RestaurantMarkerMapper newInstance(Context context, GisController gisController,
      AddressStorage addressStorage) {
    return new RestaurantMarkerMapper(context, gisController, addressStorage);
  }
}
