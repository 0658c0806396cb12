/*
 * Supplies the SettingsInteractor for Dagger by handing StateModule's own
 * provideSettingsInteractor method five dependencies. The constructor and create only store the
 * module and the five providers, so nothing is resolved until get() runs. Each get() asks every
 * provider once, in a fixed order, and passes the results straight to the module. The module's
 * result is then checked for null before it is returned.
 */
package ru.dramerex.android.core.di.state;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.staging.StagingTestStorage;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.service.SettingsService;
import ru.dramerex.android.v2.state.SettingsInteractor;

/**
 * Resolves nothing itself, so whether callers see one SettingsInteractor or a new one on each
 * get() depends on the module method and on how this factory is wrapped.
 */
public final class StateModule_ProvideSettingsInteractorFactory implements Factory<SettingsInteractor> {
  private final StateModule module;

  private final Provider<SettingsService> settingsServiceProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<StagingTestStorage> stagingTestStorageProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<DishService> dishServiceProvider;

  /**
   * Stores the arguments as given, with no null checks, so a missing provider only fails later
   * when get() dereferences it.
   */
  public StateModule_ProvideSettingsInteractorFactory(StateModule module,
      Provider<SettingsService> settingsServiceProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<DishService> dishServiceProvider) {
    this.module = module;
    this.settingsServiceProvider = settingsServiceProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.stagingTestStorageProvider = stagingTestStorageProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.dishServiceProvider = dishServiceProvider;
  }

  @Override
  public SettingsInteractor get() {
    // Every call resolves all five dependencies again and keeps nothing, so repeated calls repeat
    // the module call.
    return provideSettingsInteractor(module, settingsServiceProvider.get(), settingStorageProvider.get(), stagingTestStorageProvider.get(), buildWrapperProvider.get(), dishServiceProvider.get());
  }

  /**
   * Same as the constructor; gives callers a static entry point that matches the static helper
   * below.
   */
  public static StateModule_ProvideSettingsInteractorFactory create(StateModule module,
      Provider<SettingsService> settingsServiceProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<DishService> dishServiceProvider) {
    return new StateModule_ProvideSettingsInteractorFactory(module, settingsServiceProvider, settingStorageProvider, stagingTestStorageProvider, buildWrapperProvider, dishServiceProvider);
  }

  /**
   * Lets code that already holds the five instances build the interactor without any Provider
   * objects.
   */
  public static SettingsInteractor provideSettingsInteractor(StateModule instance,
      SettingsService settingsService, SettingStorage settingStorage,
      StagingTestStorage stagingTestStorage, BuildWrapper buildWrapper, DishService dishService) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of get() never
    // receive null from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsInteractor(settingsService, settingStorage, stagingTestStorage, buildWrapper, dishService));
  }
}
