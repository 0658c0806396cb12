/*
 * Produces FlashCallStorage objects on request, each wired to the SharedPreferencesWrapper its
 * provider returns at that moment.
 */
package ru.dramerex.android.core.storage.auth;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class FlashCallStorage_Factory implements Factory<FlashCallStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public FlashCallStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public FlashCallStorage get() {
    // No caching: two calls yield two distinct FlashCallStorage objects, even if the provider
    // hands back the same wrapper both times.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static FlashCallStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new FlashCallStorage_Factory(sharedPreferencesWrapperProvider);
  }

  /**
   * Direct construction helper for callers that bypass the provider.
   */
  public static FlashCallStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new FlashCallStorage(sharedPreferencesWrapper);
  }
}
