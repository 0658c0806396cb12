/*
 * Supplies an AutoupdateService by asking an AutoupdateModule instance to build it from a Context
 * and a SettingStorage. The constructor and create() only store the module and the two providers.
 * Each get() resolves both providers and hands them, with the module, to the static
 * providesAutoupdateService, which calls the module's method and checks the result.
 */
package ru.dramerex.android.v2.feature.autoupdate;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.v2.feature.autoupdate.service.AutoupdateService;

public final class AutoupdateModule_ProvidesAutoupdateServiceFactory implements Factory<AutoupdateService> {
  private final AutoupdateModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  public AutoupdateModule_ProvidesAutoupdateServiceFactory(AutoupdateModule module,
      Provider<Context> contextProvider, Provider<SettingStorage> settingStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingStorageProvider = settingStorageProvider;
  }

  @Override
  public AutoupdateService get() {
    return providesAutoupdateService(module, contextProvider.get(), settingStorageProvider.get());
  }

  public static AutoupdateModule_ProvidesAutoupdateServiceFactory create(AutoupdateModule module,
      Provider<Context> contextProvider, Provider<SettingStorage> settingStorageProvider) {
    return new AutoupdateModule_ProvidesAutoupdateServiceFactory(module, contextProvider, settingStorageProvider);
  }

  public static AutoupdateService providesAutoupdateService(AutoupdateModule instance,
      Context context, SettingStorage settingStorage) {
    // checkNotNullFromProvides throws when the module's method returns null, so callers of get()
    // never receive a null service.
    return Preconditions.checkNotNullFromProvides(instance.providesAutoupdateService(context, settingStorage));
  }
}
