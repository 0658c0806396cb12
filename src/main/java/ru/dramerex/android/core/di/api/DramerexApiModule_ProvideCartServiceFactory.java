/*
 * Adapts DramerexApiModule.provideCartService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.CartService;

/**
 * Yields a CartService by feeding the module's provideCartService a Retrofit from
 * retrofitProvider. The two final fields are all the state; get() reads them, calls the static
 * provideCartService, and that method alone performs the module call and the null check.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideCartServiceFactory implements Factory<CartService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // Stores the references without checking them; errors surface only in get().
  public DramerexApiModule_ProvideCartServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CartService get() {
    // Retrofit is fetched from its provider on every call.
    return provideCartService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideCartServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideCartServiceFactory(module, retrofitProvider);
  }

  public static CartService provideCartService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartService(retrofit));
  }
}
