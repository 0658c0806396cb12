/*
 * Adapts DramerexApiModule.provideProfileService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.ProfileService;

/**
 * Supplies ProfileService by letting the module build it from a Retrofit that retrofitProvider
 * returns. Nothing is created when the factory is constructed; each get() fetches the Retrofit and
 * calls the static provideProfileService, which does the module call and its null check.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideProfileServiceFactory implements Factory<ProfileService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // No checks: a null module leads to a NullPointerException only when get() runs.
  public DramerexApiModule_ProvideProfileServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileService get() {
    // The provider is asked before the module, on every call.
    return provideProfileService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideProfileServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideProfileServiceFactory(module, retrofitProvider);
  }

  public static ProfileService provideProfileService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileService(retrofit));
  }
}
