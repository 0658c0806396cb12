/*
 * Builds ChatStorage instances for Dagger's object graph from a single SharedPreferencesWrapper
 * dependency.
 */
package ru.dramerex.android.core.storage.chat;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class ChatStorage_Factory implements Factory<ChatStorage> {
  /**
   * The provider is kept rather than resolved at construction, so the wrapper is looked up only
   * when an instance is requested.
   */
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public ChatStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public ChatStorage get() {
    // Nothing is cached here: every call asks the provider again and constructs a new ChatStorage.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static ChatStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new ChatStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static ChatStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new ChatStorage(sharedPreferencesWrapper);
  }
}
