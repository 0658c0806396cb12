/*
 * Builds SpecialMenuCategoriesFilter objects for the dependency graph from a SettingStorage
 * provider and a SpecialMenuStorage provider. The constructor and create() only store the two
 * providers. get() resolves both and passes them to newInstance(), the one place the filter
 * constructor is called.
 */
package ru.dramerex.android.v2.feature.specialmenu.filter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;

public final class SpecialMenuCategoriesFilter_Factory implements Factory<SpecialMenuCategoriesFilter> {
  private final Provider<SettingStorage> settingsStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  public SpecialMenuCategoriesFilter_Factory(Provider<SettingStorage> settingsStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider) {
    this.settingsStorageProvider = settingsStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
  }

  @Override
  public SpecialMenuCategoriesFilter get() {
    // Resolves the settings storage before the special menu storage on each call. It returns a new
    // filter every time, since this factory caches nothing.
    return newInstance(settingsStorageProvider.get(), specialMenuStorageProvider.get());
  }

  public static SpecialMenuCategoriesFilter_Factory create(
      Provider<SettingStorage> settingsStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider) {
    return new SpecialMenuCategoriesFilter_Factory(settingsStorageProvider, specialMenuStorageProvider);
  }

  /**
   * Takes ready-made storages, so a filter can be built without any providers.
   */
  public static SpecialMenuCategoriesFilter newInstance(SettingStorage settingsStorage,
      SpecialMenuStorage specialMenuStorage) {
    return new SpecialMenuCategoriesFilter(settingsStorage, specialMenuStorage);
  }
}
