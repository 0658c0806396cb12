/*
 * Builds a SettingStorage for dependency injection from a Context and a SharedPreferencesWrapper
 * supplied by two providers. get() resolves both providers in constructor-parameter order and
 * hands the values to newInstance(). create() and the public constructor only store the providers,
 * so no dependency is touched until get() runs.
 */
package ru.dramerex.android.core.storage.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class SettingStorage_Factory implements Factory<SettingStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public SettingStorage_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public SettingStorage get() {
    // The context provider is read before the wrapper provider, matching the constructor's
    // parameter order. Each call yields a new SettingStorage because nothing is cached here.
    return newInstance(contextProvider.get(), sharedPreferencesWrapperProvider.get());
  }

  public static SettingStorage_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new SettingStorage_Factory(contextProvider, sharedPreferencesWrapperProvider);
  }

  public static SettingStorage newInstance(Context context,
      SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new SettingStorage(context, sharedPreferencesWrapper);
  }
}
