/*
 * Creates AppStorage instances on demand for a Dagger graph, passing along the
 * SharedPreferencesWrapper obtained from its stored provider.
 */
package ru.dramerex.android.core.storage.app;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class AppStorage_Factory implements Factory<AppStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public AppStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public AppStorage get() {
    // Asks the provider anew on each call and wraps the result in a fresh AppStorage.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  /**
   * Static alternative to the public constructor; both just store the provider.
   */
  public static AppStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new AppStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static AppStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new AppStorage(sharedPreferencesWrapper);
  }
}
