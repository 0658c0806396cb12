/*
 * Adapts DramerexApiModule.providePromoService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.PromoService;

/**
 * Gives the graph a PromoService made by the module's providePromoService from a Retrofit out of
 * retrofitProvider. The static providePromoService holds the one module call and null check, and
 * get() reaches it after fetching the Retrofit; create() just calls the constructor.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvidePromoServiceFactory implements Factory<PromoService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // Both references are kept unchecked; failures from a null module appear in get().
  public DramerexApiModule_ProvidePromoServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PromoService get() {
    return providePromoService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvidePromoServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvidePromoServiceFactory(module, retrofitProvider);
  }

  // Needs no factory instance; takes the module and Retrofit directly.
  public static PromoService providePromoService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePromoService(retrofit));
  }
}
