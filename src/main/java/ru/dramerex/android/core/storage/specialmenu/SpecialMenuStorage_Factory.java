/*
 * Builds a SpecialMenuStorage for dependency injection from a SharedPreferencesWrapper taken from
 * one provider. create() captures the provider, and get() resolves it on each call before handing
 * the wrapper to newInstance(). newInstance() also serves callers that already hold a wrapper.
 */
package ru.dramerex.android.core.storage.specialmenu;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class SpecialMenuStorage_Factory implements Factory<SpecialMenuStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public SpecialMenuStorage_Factory(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public SpecialMenuStorage get() {
    // No instance is kept, so two calls give two separate SpecialMenuStorage objects, even when
    // they share one wrapper.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static SpecialMenuStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new SpecialMenuStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static SpecialMenuStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new SpecialMenuStorage(sharedPreferencesWrapper);
  }
}
