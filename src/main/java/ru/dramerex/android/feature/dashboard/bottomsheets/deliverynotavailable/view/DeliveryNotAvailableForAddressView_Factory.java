/*
 * Builds a DeliveryNotAvailableForAddressView, passing a ProfileStorage from the given provider
 * into its constructor. Each get() builds a new view.
 */
package ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.ProfileStorage;

public final class DeliveryNotAvailableForAddressView_Factory implements Factory<DeliveryNotAvailableForAddressView> {
  private final Provider<ProfileStorage> profileStorageProvider;

  public DeliveryNotAvailableForAddressView_Factory(
      Provider<ProfileStorage> profileStorageProvider) {
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public DeliveryNotAvailableForAddressView get() {
    // The provider is asked once per call. Whether views share one ProfileStorage depends on that
    // provider.
    return newInstance(profileStorageProvider.get());
  }

  public static DeliveryNotAvailableForAddressView_Factory create(
      Provider<ProfileStorage> profileStorageProvider) {
    // Only stores the provider. ProfileStorage is not resolved until get() runs.
    return new DeliveryNotAvailableForAddressView_Factory(profileStorageProvider);
  }

  public static DeliveryNotAvailableForAddressView newInstance(
      ProfileStorage profileStorage) {
    return new DeliveryNotAvailableForAddressView(profileStorage);
  }
}
