/*
 * Builds ContactsViewModel for Dagger from a ProfileStorage provider and an AnalyticsActions
 * provider. The constructor and create() only store them, and each get() asks both for a value and
 * passes the pair to newInstance.
 */
package ru.dramerex.android.v2.feature.profile.contacts;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;

public final class ContactsViewModel_Factory implements Factory<ContactsViewModel> {
  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  public ContactsViewModel_Factory(Provider<ProfileStorage> profileStorageProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    this.profileStorageProvider = profileStorageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ContactsViewModel get() {
    // The profile storage is obtained before analytics, and both are fetched again on every call
    // with no caching.
    return newInstance(profileStorageProvider.get(), analyticsProvider.get());
  }

  public static ContactsViewModel_Factory create(Provider<ProfileStorage> profileStorageProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    return new ContactsViewModel_Factory(profileStorageProvider, analyticsProvider);
  }

  /**
   * Builds the view model directly from ready dependencies, in the same order as the
   * ContactsViewModel constructor.
   */
  public static ContactsViewModel newInstance(ProfileStorage profileStorage,
      AnalyticsActions analytics) {
    return new ContactsViewModel(profileStorage, analytics);
  }
}
