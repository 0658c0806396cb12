/*
 * Adapts DramerexApiModule.provideTemplateService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.TemplateService;

/**
 * Provides TemplateService by handing a Retrofit from retrofitProvider to the module's
 * provideTemplateService. The factory's state is the final module and provider, set once; get()
 * fetches the Retrofit and calls the static provideTemplateService, so direct callers of that
 * method get the same null check.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideTemplateServiceFactory implements Factory<TemplateService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // Arguments are not checked; a null module shows up as a NullPointerException at get().
  public DramerexApiModule_ProvideTemplateServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TemplateService get() {
    // The provider is consulted on every call.
    return provideTemplateService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideTemplateServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideTemplateServiceFactory(module, retrofitProvider);
  }

  public static TemplateService provideTemplateService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideTemplateService(retrofit));
  }
}
