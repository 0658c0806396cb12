/*
 * Supplies CategoryStorage objects for injection, resolving their one SharedPreferencesWrapper
 * dependency through a provider each time an instance is asked for.
 */
package ru.dramerex.android.core.storage.category;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class CategoryStorage_Factory implements Factory<CategoryStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public CategoryStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public CategoryStorage get() {
    // The provider is called first; if it throws, the exception leaves get() and no
    // CategoryStorage is built.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static CategoryStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new CategoryStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static CategoryStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    // Keeps construction in one place, shared by get() and any direct callers.
    return new CategoryStorage(sharedPreferencesWrapper);
  }
}
