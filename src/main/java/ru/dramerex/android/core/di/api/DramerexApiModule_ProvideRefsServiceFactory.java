/*
 * Adapts DramerexApiModule.provideRefsService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.RefsService;

/**
 * Produces RefsService for injection from the module and a Retrofit that retrofitProvider yields.
 * Construction stores references only; get() requests the Retrofit and forwards both to the static
 * provideRefsService, which calls the module and throws if it returns null.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideRefsServiceFactory implements Factory<RefsService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // No validation; a null module fails later with a NullPointerException.
  public DramerexApiModule_ProvideRefsServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RefsService get() {
    // Each call takes a Retrofit from retrofitProvider, whatever it returns, and passes it on.
    return provideRefsService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideRefsServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideRefsServiceFactory(module, retrofitProvider);
  }

  public static RefsService provideRefsService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRefsService(retrofit));
  }
}
