/*
 * Produces SettingsInteractor objects through Dagger's Factory interface from five providers: a
 * settings service, a dish service, two storages and a BuildWrapper. The constructor and create
 * only store the providers. get resolves all five at call time, and newInstance hands them to the
 * interactor constructor in the same order. Each get call yields a new interactor.
 */
package ru.dramerex.android.v2.state;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.staging.StagingTestStorage;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.service.SettingsService;

public final class SettingsInteractor_Factory implements Factory<SettingsInteractor> {
  private final Provider<SettingsService> settingsServiceProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<StagingTestStorage> stagingTestStorageProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<DishService> dishServiceProvider;

  public SettingsInteractor_Factory(Provider<SettingsService> settingsServiceProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider, Provider<DishService> dishServiceProvider) {
    this.settingsServiceProvider = settingsServiceProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.stagingTestStorageProvider = stagingTestStorageProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.dishServiceProvider = dishServiceProvider;
  }

  @Override
  public SettingsInteractor get() {
    // Resolution happens here rather than in the constructor, so building the factory never calls
    // a provider. The providers are asked left to right, the settings service first and the dish
    // service last.
    return newInstance(settingsServiceProvider.get(), settingStorageProvider.get(), stagingTestStorageProvider.get(), buildWrapperProvider.get(), dishServiceProvider.get());
  }

  public static SettingsInteractor_Factory create(
      Provider<SettingsService> settingsServiceProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider, Provider<DishService> dishServiceProvider) {
    return new SettingsInteractor_Factory(settingsServiceProvider, settingStorageProvider, stagingTestStorageProvider, buildWrapperProvider, dishServiceProvider);
  }

  /**
   * Keeps the SettingsInteractor constructor's parameter order. The five types are all distinct,
   * so an order mismatch fails to compile.
   */
  public static SettingsInteractor newInstance(SettingsService settingsService,
      SettingStorage settingStorage, StagingTestStorage stagingTestStorage,
      BuildWrapper buildWrapper, DishService dishService) {
    return new SettingsInteractor(settingsService, settingStorage, stagingTestStorage, buildWrapper, dishService);
  }
}
