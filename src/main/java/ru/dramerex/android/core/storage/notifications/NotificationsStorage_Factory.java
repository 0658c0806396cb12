/*
 * Supplies NotificationsStorage to Dagger, constructing it around a SharedPreferencesWrapper taken
 * from the held provider.
 */
package ru.dramerex.android.core.storage.notifications;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class NotificationsStorage_Factory implements Factory<NotificationsStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public NotificationsStorage_Factory(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public NotificationsStorage get() {
    // The provider is queried anew on each call and a new NotificationsStorage is returned every
    // time, so this factory shares no instance.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static NotificationsStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new NotificationsStorage_Factory(sharedPreferencesWrapperProvider);
  }

  /**
   * Lets callers that already hold a wrapper skip the provider entirely.
   */
  public static NotificationsStorage newInstance(
      SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new NotificationsStorage(sharedPreferencesWrapper);
  }
}
