/*
 * Creates SharedPreferencesNameProvider instances over a BuildWrapper, either through get() on a
 * Factory holding a BuildWrapper provider or through the static newInstance.
 */
package ru.dramerex.android.core.di.sharedprefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;

public final class SharedPreferencesNameProvider_Factory implements Factory<SharedPreferencesNameProvider> {
  private final Provider<BuildWrapper> buildWrapperProvider;

  public SharedPreferencesNameProvider_Factory(Provider<BuildWrapper> buildWrapperProvider) {
    this.buildWrapperProvider = buildWrapperProvider;
  }

  @Override
  public SharedPreferencesNameProvider get() {
    // Each call resolves the BuildWrapper provider and returns a new name provider; nothing is
    // cached.
    return newInstance(buildWrapperProvider.get());
  }

  public static SharedPreferencesNameProvider_Factory create(
      Provider<BuildWrapper> buildWrapperProvider) {
    return new SharedPreferencesNameProvider_Factory(buildWrapperProvider);
  }

  public static SharedPreferencesNameProvider newInstance(BuildWrapper buildWrapper) {
    return new SharedPreferencesNameProvider(buildWrapper);
  }
}
