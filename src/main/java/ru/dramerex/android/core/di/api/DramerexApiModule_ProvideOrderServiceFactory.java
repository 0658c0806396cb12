/*
 * Adapts DramerexApiModule.provideOrderService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.OrderService;

/**
 * Provides OrderService: get() obtains a Retrofit from retrofitProvider, then provideOrderService
 * passes it to the stored module's method and rejects a null result. The final module and provider
 * fields are the factory's only state, fixed at construction.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideOrderServiceFactory implements Factory<OrderService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // Arguments are stored as given, null included.
  public DramerexApiModule_ProvideOrderServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderService get() {
    return provideOrderService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideOrderServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideOrderServiceFactory(module, retrofitProvider);
  }

  // Static, so it can be called with a module and Retrofit directly, without a factory or
  // provider.
  public static OrderService provideOrderService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderService(retrofit));
  }
}
