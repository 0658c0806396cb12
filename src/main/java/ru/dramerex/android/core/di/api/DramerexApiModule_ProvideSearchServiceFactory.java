/*
 * Adapts DramerexApiModule.provideSearchService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.SearchService;

/**
 * Makes SearchService injectable by calling the module's provideSearchService on a Retrofit from
 * retrofitProvider. Only two final fields hold state; get() reads the provider, then the static
 * provideSearchService invokes the module and rejects a null result, so direct callers get the
 * same check.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // Stores both arguments without checking them.
  public DramerexApiModule_ProvideSearchServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchService get() {
    return provideSearchService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideSearchServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideSearchServiceFactory(module, retrofitProvider);
  }

  // Static, taking the module and Retrofit as arguments instead of reading fields.
  public static SearchService provideSearchService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchService(retrofit));
  }
}
