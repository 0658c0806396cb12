/*
 * Supplies EncryptedSharedPreferencesWrapper objects to the dependency graph: the factory holds a
 * SharedPreferences provider and, on each get(), asks it for an instance and wraps that in a new
 * wrapper.
 */
package ru.dramerex.android.core.auth;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EncryptedSharedPreferencesWrapper_Factory implements Factory<EncryptedSharedPreferencesWrapper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EncryptedSharedPreferencesWrapper_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public EncryptedSharedPreferencesWrapper get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static EncryptedSharedPreferencesWrapper_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EncryptedSharedPreferencesWrapper_Factory(sharedPreferencesProvider);
  }

  /**
   * Builds the wrapper directly from a SharedPreferences already in hand; get() delegates here, so
   * construction happens in one place whichever entry is used.
   */
  public static EncryptedSharedPreferencesWrapper newInstance(SharedPreferences sharedPreferences) {
    return new EncryptedSharedPreferencesWrapper(sharedPreferences);
  }
}
