/*
 * Creates TokenStorage objects for the dependency graph, each built on the
 * EncryptedSharedPreferencesWrapper that the stored provider returns at get() time. Whether that
 * wrapper is shared between calls is decided by the provider, not by this factory.
 */
package ru.dramerex.android.core.auth;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TokenStorage_Factory implements Factory<TokenStorage> {
  private final Provider<EncryptedSharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public TokenStorage_Factory(
      Provider<EncryptedSharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public TokenStorage get() {
    // Each call builds a new TokenStorage; nothing is cached here.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static TokenStorage_Factory create(
      Provider<EncryptedSharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new TokenStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static TokenStorage newInstance(
      EncryptedSharedPreferencesWrapper sharedPreferencesWrapper) {
    return new TokenStorage(sharedPreferencesWrapper);
  }
}
