/*
 * Adapts GooglePayModule.provideGooglePayMerchantId to a Dagger Factory that needs a BuildWrapper.
 * get() pulls a BuildWrapper from the injected provider and passes it, with the module, to the
 * static helper. DaggerGooglePayComponent calls that helper directly with a BuildWrapper it
 * constructs itself. Nothing is cached here.
 */
package ru.dramerex.android.core.di.googlepay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GooglePayModule_ProvideGooglePayMerchantIdFactory implements Factory<String> {
  private final GooglePayModule module;

  private final Provider<BuildWrapper> buildWrapperProvider;

  public GooglePayModule_ProvideGooglePayMerchantIdFactory(GooglePayModule module,
      Provider<BuildWrapper> buildWrapperProvider) {
    this.module = module;
    this.buildWrapperProvider = buildWrapperProvider;
  }

  @Override
  public String get() {
    return provideGooglePayMerchantId(module, buildWrapperProvider.get());
  }

  public static GooglePayModule_ProvideGooglePayMerchantIdFactory create(GooglePayModule module,
      Provider<BuildWrapper> buildWrapperProvider) {
    return new GooglePayModule_ProvideGooglePayMerchantIdFactory(module, buildWrapperProvider);
  }

  public static String provideGooglePayMerchantId(GooglePayModule instance,
      BuildWrapper buildWrapper) {
    // A null merchant id from the module throws here and never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideGooglePayMerchantId(buildWrapper));
  }
}
