/*
 * Adapts DramerexApiModule.provideLoyaltyService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.LoyaltyService;

/**
 * Makes LoyaltyService available for injection by running the module's provideLoyaltyService on a
 * Retrofit from retrofitProvider. The class holds only the module and the provider; get() forwards
 * both to the static provideLoyaltyService, where the module call and null check sit.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideLoyaltyServiceFactory implements Factory<LoyaltyService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // Stores references unchecked; a null module fails with a NullPointerException at the first
  // get().
  public DramerexApiModule_ProvideLoyaltyServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoyaltyService get() {
    return provideLoyaltyService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideLoyaltyServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideLoyaltyServiceFactory(module, retrofitProvider);
  }

  // Callable directly with any module and Retrofit, skipping the provider.
  public static LoyaltyService provideLoyaltyService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyService(retrofit));
  }
}
