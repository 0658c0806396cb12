/*
 * Assembles MenuCallbackStorage for Dagger from three dependencies: an Android Context, a
 * SharedPreferencesWrapper and a SettingStorage. The three providers are captured when the factory
 * is built and are queried only when get() runs, so nothing is resolved early.
 */
package ru.dramerex.android.core.storage.dish;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.storage.settings.SettingStorage;

public final class MenuCallbackStorage_Factory implements Factory<MenuCallbackStorage> {
  /**
   * Supplies the Context passed as the first MenuCallbackStorage constructor argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  public MenuCallbackStorage_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider,
      Provider<SettingStorage> settingStorageProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
    this.settingStorageProvider = settingStorageProvider;
  }

  @Override
  public MenuCallbackStorage get() {
    // Providers are resolved left to right in constructor order, and each call builds a new
    // MenuCallbackStorage without caching it.
    return newInstance(contextProvider.get(), sharedPreferencesWrapperProvider.get(), settingStorageProvider.get());
  }

  public static MenuCallbackStorage_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider,
      Provider<SettingStorage> settingStorageProvider) {
    // Arguments must follow the constructor's order; the three providers have different element
    // types, so swapping two fails to compile rather than misrouting a dependency.
    return new MenuCallbackStorage_Factory(contextProvider, sharedPreferencesWrapperProvider, settingStorageProvider);
  }

  public static MenuCallbackStorage newInstance(Context context,
      SharedPreferencesWrapper sharedPreferencesWrapper, SettingStorage settingStorage) {
    return new MenuCallbackStorage(context, sharedPreferencesWrapper, settingStorage);
  }
}
