/*
 * Exposes NetworkModule.provideOkHttpClient as a Factory. The instance form holds one Provider per
 * dependency; on each get() it pulls a value from every provider and forwards them to the static
 * provideOkHttpClient, which calls the module and rejects a null result. The component calls only
 * the static method, passing objects it has built itself, while create() and the constructor serve
 * callers that supply providers instead. Nothing is cached here, so each get() yields whatever the
 * module builds from fresh provider values.
 */
package ru.dramerex.android.core.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.network.interceptors.BasicInterceptor;
import ru.dramerex.android.core.network.interceptors.TokenInterceptor;
import ru.dramerex.android.core.network.interceptors.UserAgentInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Each provider field is read only inside get(), so its value is resolved on every call rather
   * than when the factory is constructed.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<BasicInterceptor> basicInterceptorProvider;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<BasicInterceptor> basicInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<BuildWrapper> buildWrapperProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.basicInterceptorProvider = basicInterceptorProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.buildWrapperProvider = buildWrapperProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates these arguments left to right, so builderProvider is queried first and
    // buildWrapperProvider last.
    return provideOkHttpClient(
        module,
        builderProvider.get(),
        basicInterceptorProvider.get(),
        tokenInterceptorProvider.get(),
        userAgentInterceptorProvider.get(),
        httpLoggingInterceptorProvider.get(),
        buildWrapperProvider.get());
  }

  /**
   * Equivalent to the constructor; it stores the providers without calling any of them.
   */
  public static NetworkModule_ProvideOkHttpClientFactory create(
      NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<BasicInterceptor> basicInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<BuildWrapper> buildWrapperProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(
        module,
        builderProvider,
        basicInterceptorProvider,
        tokenInterceptorProvider,
        userAgentInterceptorProvider,
        httpLoggingInterceptorProvider,
        buildWrapperProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      NetworkModule instance,
      OkHttpClient.Builder builder,
      BasicInterceptor basicInterceptor,
      TokenInterceptor tokenInterceptor,
      UserAgentInterceptor userAgentInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor,
      BuildWrapper buildWrapper) {
    // checkNotNullFromProvides throws a NullPointerException if the module's method returns null,
    // so callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(
        instance.provideOkHttpClient(
            builder,
            basicInterceptor,
            tokenInterceptor,
            userAgentInterceptor,
            httpLoggingInterceptor,
            buildWrapper));
  }
}
