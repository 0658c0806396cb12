/*
 * Adapts DramerexApiModule.provideAnalyticsService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.AnalyticsService;

/**
 * Produces the AnalyticsService binding: get() obtains a Retrofit from retrofitProvider and hands
 * it with the stored module to provideAnalyticsService, which calls the module and checks its
 * result. Both fields are final and set once in the constructor.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideAnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DramerexApiModule_ProvideAnalyticsServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticsService get() {
    // Whatever retrofitProvider returns is passed on unchecked.
    return provideAnalyticsService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideAnalyticsServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideAnalyticsServiceFactory(module, retrofitProvider);
  }

  // Static so a caller that already holds a module and a Retrofit can get the service without
  // building a factory.
  public static AnalyticsService provideAnalyticsService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsService(retrofit));
  }
}
