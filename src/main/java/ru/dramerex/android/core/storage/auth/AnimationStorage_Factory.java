/*
 * Provides AnimationStorage instances by pulling a SharedPreferencesWrapper from an injected
 * provider and handing it to the storage constructor.
 */
package ru.dramerex.android.core.storage.auth;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class AnimationStorage_Factory implements Factory<AnimationStorage> {
  /**
   * Never null-checked here; a null provider fails only when get() is first called.
   */
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public AnimationStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public AnimationStorage get() {
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static AnimationStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new AnimationStorage_Factory(sharedPreferencesWrapperProvider);
  }

  /**
   * Performs the actual construction; get() routes through it, so a change to the storage
   * constructor's parameters must be mirrored here.
   */
  public static AnimationStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new AnimationStorage(sharedPreferencesWrapper);
  }
}
