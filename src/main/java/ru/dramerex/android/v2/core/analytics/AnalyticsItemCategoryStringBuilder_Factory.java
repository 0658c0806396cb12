/*
 * Produces AnalyticsItemCategoryStringBuilder instances backed by a SpecialMenuStorage. The
 * storage comes through a provider that is resolved at each get call, not when the factory is
 * created.
 */
package ru.dramerex.android.v2.core.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;

public final class AnalyticsItemCategoryStringBuilder_Factory implements Factory<AnalyticsItemCategoryStringBuilder> {
  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  public AnalyticsItemCategoryStringBuilder_Factory(
      Provider<SpecialMenuStorage> specialMenuStorageProvider) {
    this.specialMenuStorageProvider = specialMenuStorageProvider;
  }

  @Override
  public AnalyticsItemCategoryStringBuilder get() {
    // Asks the provider for the storage at call time. Whether two builders share one storage
    // therefore depends entirely on how the provider is bound.
    return newInstance(specialMenuStorageProvider.get());
  }

  public static AnalyticsItemCategoryStringBuilder_Factory create(
      Provider<SpecialMenuStorage> specialMenuStorageProvider) {
    return new AnalyticsItemCategoryStringBuilder_Factory(specialMenuStorageProvider);
  }

  public static AnalyticsItemCategoryStringBuilder newInstance(
      SpecialMenuStorage specialMenuStorage) {
    return new AnalyticsItemCategoryStringBuilder(specialMenuStorage);
  }
}
