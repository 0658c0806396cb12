/*
 * Adapts DramerexApiModule.provideAuthService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.AuthService;

/**
 * Supplies AuthService to the graph by calling the module's provideAuthService with a Retrofit
 * taken from retrofitProvider. create() is the same as the constructor, and neither does work
 * beyond storing references; the module call and its null check happen only when get() runs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // No null checks on entry.
  public DramerexApiModule_ProvideAuthServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    // A Retrofit is requested from retrofitProvider on each get(), then passed straight to the
    // static helper.
    return provideAuthService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideAuthServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideAuthServiceFactory(module, retrofitProvider);
  }

  public static AuthService provideAuthService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthService(retrofit));
  }
}
