/*
 * Adapts DramerexApiModule.provideCardService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.CardService;

/**
 * Obtains a CardService for injection: get() pulls a Retrofit from retrofitProvider and routes it
 * through the static provideCardService, where the stored module does the building and a null
 * result is rejected. Construction has no side effects.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideCardServiceFactory implements Factory<CardService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // A null module is stored as is and causes a NullPointerException on the first get().
  public DramerexApiModule_ProvideCardServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CardService get() {
    return provideCardService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideCardServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideCardServiceFactory(module, retrofitProvider);
  }

  // Usable on its own, with any module instance and Retrofit.
  public static CardService provideCardService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardService(retrofit));
  }
}
