/*
 * Adapts GooglePayModule.provideGooglePayApiVersion() to a Dagger Factory. Both get() and the
 * static helper call the module each time without caching. checkNotNullFromProvides throws rather
 * than passing on a null result.
 */
package ru.dramerex.android.core.di.googlepay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GooglePayModule_ProvideGooglePayApiVersionFactory implements Factory<GooglePayVersion> {
  private final GooglePayModule module;

  public GooglePayModule_ProvideGooglePayApiVersionFactory(GooglePayModule module) {
    this.module = module;
  }

  @Override
  public GooglePayVersion get() {
    return provideGooglePayApiVersion(module);
  }

  public static GooglePayModule_ProvideGooglePayApiVersionFactory create(GooglePayModule module) {
    return new GooglePayModule_ProvideGooglePayApiVersionFactory(module);
  }

  public static GooglePayVersion provideGooglePayApiVersion(GooglePayModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGooglePayApiVersion());
  }
}
