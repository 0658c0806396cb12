/*
 * Builds DepositsViewModel instances for Dagger. It holds one provider for each constructor
 * argument, and every get() call asks both providers for a value and passes the values, in
 * constructor order, to newInstance. create() only wraps the providers, so nothing is resolved
 * until get() runs.
 */
package ru.dramerex.android.v2.feature.deposits;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class DepositsViewModel_Factory implements Factory<DepositsViewModel> {
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  public DepositsViewModel_Factory(Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public DepositsViewModel get() {
    // Both providers are queried on every call, so whether two view models share a
    // ProfileInteractor or ProfileStorage depends only on how those providers are scoped.
    return newInstance(profileInteractorProvider.get(), profileStorageProvider.get());
  }

  public static DepositsViewModel_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    return new DepositsViewModel_Factory(profileInteractorProvider, profileStorageProvider);
  }

  public static DepositsViewModel newInstance(ProfileInteractor profileInteractor,
      ProfileStorage profileStorage) {
    return new DepositsViewModel(profileInteractor, profileStorage);
  }
}
