/*
 * Exposes NetworkModule.provideRetrofit as a Factory over five providers: the converter factory,
 * the call adapter factory, the Retrofit.Builder, the base URL and the OkHttpClient. These are
 * resolved on every get() and passed to the static provideRetrofit. The component calls that
 * static method directly with concrete values, taking the builder from its cached provider and
 * building a new client each time.
 */
package ru.dramerex.android.core.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider,
      Provider<Retrofit.Builder> builderProvider,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.builderProvider = builderProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Pulls all five providers on every call; nothing is memoised here.
    return provideRetrofit(
        module,
        gsonConverterFactoryProvider.get(),
        callAdapterFactoryProvider.get(),
        builderProvider.get(),
        baseUrlProvider.get(),
        okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider,
      Provider<Retrofit.Builder> builderProvider,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(
        module,
        gsonConverterFactoryProvider,
        callAdapterFactoryProvider,
        builderProvider,
        baseUrlProvider,
        okHttpClientProvider);
  }

  /**
   * In the component, builder is always the single cached Retrofit.Builder, so every Retrofit
   * built there is produced from the same builder object.
   */
  public static Retrofit provideRetrofit(
      NetworkModule instance,
      GsonConverterFactory gsonConverterFactory,
      RxJava2CallAdapterFactory callAdapterFactory,
      Retrofit.Builder builder,
      String baseUrl,
      OkHttpClient okHttpClient) {
    // A null Retrofit from the module fails here with a NullPointerException instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetrofit(
            gsonConverterFactory, callAdapterFactory, builder, baseUrl, okHttpClient));
  }
}
