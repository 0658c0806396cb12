/*
 * Assembles AnalyticsActions from six dependencies: two analytics wrappers, resources, profile
 * storage, the references interactor and app storage. The dependency graph first calls create with
 * six providers, which the factory keeps. Later, every get call resolves all six providers in the
 * same fixed order and passes the results to newInstance. newInstance can also be called on its
 * own with ready objects, bypassing the providers.
 */
package ru.dramerex.android.v2.core.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.analytics.AnalyticsWrapper;
import ru.dramerex.android.core.analytics.AppmetricaWrapper;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.app.AppStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.v2.state.ReferencesInteractor;

public final class AnalyticsActions_Factory implements Factory<AnalyticsActions> {
  /**
   * Each provider is stored untouched and is only resolved inside get, so no dependency is created
   * until an AnalyticsActions is actually requested.
   */
  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<AppmetricaWrapper> appmetricaWrapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<ReferencesInteractor> referencesInteractorProvider;

  private final Provider<AppStorage> appStorageProvider;

  public AnalyticsActions_Factory(Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<AppmetricaWrapper> appmetricaWrapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ReferencesInteractor> referencesInteractorProvider,
      Provider<AppStorage> appStorageProvider) {
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.appmetricaWrapperProvider = appmetricaWrapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.referencesInteractorProvider = referencesInteractorProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public AnalyticsActions get() {
    // All six providers are resolved on every call, in parameter order. If one provider fails, the
    // construction is abandoned, and any values already resolved by earlier providers in this call
    // are discarded.
    return newInstance(analyticsWrapperProvider.get(), appmetricaWrapperProvider.get(), resourcesWrapperProvider.get(), profileStorageProvider.get(), referencesInteractorProvider.get(), appStorageProvider.get());
  }

  /**
   * Only wraps the providers. No dependency is resolved here, so calling this early has no side
   * effects on the providers.
   */
  public static AnalyticsActions_Factory create(
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<AppmetricaWrapper> appmetricaWrapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ReferencesInteractor> referencesInteractorProvider,
      Provider<AppStorage> appStorageProvider) {
    return new AnalyticsActions_Factory(analyticsWrapperProvider, appmetricaWrapperProvider, resourcesWrapperProvider, profileStorageProvider, referencesInteractorProvider, appStorageProvider);
  }

  /**
   * The parameter order must match the AnalyticsActions constructor exactly. Several of the types
   * differ only by name, so a misordering would show up as a compile error rather than a silent
   * swap.
   */
  public static AnalyticsActions newInstance(AnalyticsWrapper analyticsWrapper,
      AppmetricaWrapper appmetricaWrapper, ResourcesWrapper resourcesWrapper,
      ProfileStorage profileStorage, ReferencesInteractor referencesInteractor,
      AppStorage appStorage) {
    return new AnalyticsActions(analyticsWrapper, appmetricaWrapper, resourcesWrapper, profileStorage, referencesInteractor, appStorage);
  }
}
