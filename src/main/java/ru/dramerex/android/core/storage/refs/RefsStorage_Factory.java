/*
 * Provides RefsStorage to Dagger by constructing it with the SharedPreferencesWrapper obtained
 * from its provider.
 */
package ru.dramerex.android.core.storage.refs;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class RefsStorage_Factory implements Factory<RefsStorage> {
  /**
   * Resolution is deferred: the provider is kept and called only inside get().
   */
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public RefsStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public RefsStorage get() {
    // Each call yields a new RefsStorage built around whatever wrapper the provider returns at
    // that moment.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static RefsStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new RefsStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static RefsStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new RefsStorage(sharedPreferencesWrapper);
  }
}
