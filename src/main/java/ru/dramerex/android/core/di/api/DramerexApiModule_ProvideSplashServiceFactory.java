/*
 * Adapts DramerexApiModule.provideSplashService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.SplashService;

/**
 * Builds SplashService from a Retrofit out of retrofitProvider by way of the module's
 * provideSplashService. Construction has no side effects; get() obtains the Retrofit and delegates
 * to the static provideSplashService, which calls the module and turns a null result into an
 * exception.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideSplashServiceFactory implements Factory<SplashService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // Keeps the references as passed, null included; a null module fails in get().
  public DramerexApiModule_ProvideSplashServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SplashService get() {
    return provideSplashService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideSplashServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideSplashServiceFactory(module, retrofitProvider);
  }

  // Callable directly with a module and Retrofit, no factory needed.
  public static SplashService provideSplashService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSplashService(retrofit));
  }
}
