/*
 * Adapts DramerexApiModule.provideDishService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.DishService;

/**
 * Delivers DishService to injection sites: each get() takes a Retrofit from retrofitProvider and
 * passes it, with the stored module, to provideDishService, which invokes the module's method and
 * applies the null check. create() only wraps the constructor.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideDishServiceFactory implements Factory<DishService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // Keeps both references as given; no validation happens until get().
  public DramerexApiModule_ProvideDishServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DishService get() {
    // A null Retrofit from the provider is not caught here but passed on to the module.
    return provideDishService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideDishServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideDishServiceFactory(module, retrofitProvider);
  }

  public static DishService provideDishService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideDishService(retrofit));
  }
}
