/*
 * Builds a WidgetStorage for dependency injection from a SharedPreferencesWrapper taken from one
 * provider. create() captures the provider, and get() resolves it on each call and passes the
 * wrapper to newInstance(). newInstance() also serves callers that hold a wrapper already.
 */
package ru.dramerex.android.core.storage.widget;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class WidgetStorage_Factory implements Factory<WidgetStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public WidgetStorage_Factory(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public WidgetStorage get() {
    // Nothing is cached, so every call yields a new WidgetStorage built from whatever the provider
    // returns at that moment.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static WidgetStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new WidgetStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static WidgetStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new WidgetStorage(sharedPreferencesWrapper);
  }
}
