/*
 * Adapts GsonModule.provideGsonConverterFactory() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.gson;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit GsonConverterFactory from the Gson that gsonProvider supplies, by way of the
 * module's provideGsonConverterFactory. Construction only stores the module and provider; get()
 * fetches the Gson and calls the static provideGsonConverterFactory, which invokes the module and
 * rejects a null result.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GsonModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final GsonModule module;

  private final Provider<Gson> gsonProvider;

  // No argument checks; a null module fails later in get().
  public GsonModule_ProvideGsonConverterFactoryFactory(GsonModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    // gsonProvider is asked on each call.
    return provideGsonConverterFactory(module, gsonProvider.get());
  }

  public static GsonModule_ProvideGsonConverterFactoryFactory create(GsonModule module, Provider<Gson> gsonProvider) {
    return new GsonModule_ProvideGsonConverterFactoryFactory(module, gsonProvider);
  }

  public static GsonConverterFactory provideGsonConverterFactory(GsonModule instance, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideGsonConverterFactory(gson));
  }
}
