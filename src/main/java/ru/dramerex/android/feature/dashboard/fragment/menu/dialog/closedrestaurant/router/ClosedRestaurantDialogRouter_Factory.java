/*
 * Builds ClosedRestaurantDialogRouter instances for Dagger. get asks the held StorageService
 * provider for a value and hands it to newInstance, so each call yields a new router. create only
 * wraps a provider into a factory and does no lookup of its own.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.router;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.StorageService;

public final class ClosedRestaurantDialogRouter_Factory implements Factory<ClosedRestaurantDialogRouter> {
  private final Provider<StorageService> storageServiceProvider;

  public ClosedRestaurantDialogRouter_Factory(Provider<StorageService> storageServiceProvider) {
    this.storageServiceProvider = storageServiceProvider;
  }

  @Override
  public ClosedRestaurantDialogRouter get() {
    // The provider is queried on every get, so whether routers share one StorageService depends on
    // how that provider is scoped.
    return newInstance(storageServiceProvider.get());
  }

  public static ClosedRestaurantDialogRouter_Factory create(
      Provider<StorageService> storageServiceProvider) {
    return new ClosedRestaurantDialogRouter_Factory(storageServiceProvider);
  }

  public static ClosedRestaurantDialogRouter newInstance(StorageService storageService) {
    return new ClosedRestaurantDialogRouter(storageService);
  }
}
