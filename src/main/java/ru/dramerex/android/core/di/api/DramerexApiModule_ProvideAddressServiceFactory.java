/*
 * Adapts DramerexApiModule.provideAddressService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.AddressService;

/**
 * Turns a Retrofit supplied by retrofitProvider into an AddressService through the module's
 * provideAddressService. The constructor and create() only store the two references, and get()
 * routes through the static method, so both ways of obtaining the service share one null check.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideAddressServiceFactory implements Factory<AddressService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // Neither argument is checked here; a null module only fails, with a NullPointerException, once
  // get() calls it.
  public DramerexApiModule_ProvideAddressServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddressService get() {
    // retrofitProvider is asked for a Retrofit on every call.
    return provideAddressService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideAddressServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideAddressServiceFactory(module, retrofitProvider);
  }

  public static AddressService provideAddressService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressService(retrofit));
  }
}
