/*
 * Builds an AutoupdateService by calling its constructor directly with an AppUpdateManager and a
 * SettingStorage. get() resolves both providers on every call and passes them to newInstance, so
 * each call constructs a new service object. create() only wraps the two providers and does not
 * resolve them.
 */
package ru.dramerex.android.v2.feature.autoupdate.service;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.settings.SettingStorage;

public final class AutoupdateService_Factory implements Factory<AutoupdateService> {
  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  public AutoupdateService_Factory(Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<SettingStorage> settingStorageProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.settingStorageProvider = settingStorageProvider;
  }

  @Override
  public AutoupdateService get() {
    return newInstance(appUpdateManagerProvider.get(), settingStorageProvider.get());
  }

  public static AutoupdateService_Factory create(
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<SettingStorage> settingStorageProvider) {
    return new AutoupdateService_Factory(appUpdateManagerProvider, settingStorageProvider);
  }

  public static AutoupdateService newInstance(AppUpdateManager appUpdateManager,
      SettingStorage settingStorage) {
    // No null check is applied here, unlike the module-based factory, so the constructor receives
    // whatever the providers or the caller supply.
    return new AutoupdateService(appUpdateManager, settingStorage);
  }
}
