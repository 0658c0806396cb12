/*
 * Assembles the networking object graph: a Builder collects a NetworkModule plus a GsonProvider
 * and a SharedPreferencesProvider, and build() hands them to NetworkComponentImpl. That class
 * answers each NetworkComponent method by calling the static helpers of the NetworkModule_*
 * factory classes. Only the Retrofit.Builder is kept as one shared instance, through a
 * DoubleCheck-wrapped SwitchingProvider set up in the constructor. Every other object, including
 * the OkHttpClient, its interceptors and the token storage chain, is rebuilt on each call. A
 * component can only be obtained through builder(), because the outer class cannot be
 * instantiated.
 */
package ru.dramerex.android.core.di.network;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.di.gson.GsonProvider;
import ru.dramerex.android.core.di.sharedprefs.SharedPreferencesProvider;
import ru.dramerex.android.core.network.interceptors.BasicInterceptor;
import ru.dramerex.android.core.network.interceptors.TokenInterceptor;
import ru.dramerex.android.core.network.interceptors.UserAgentInterceptor;
import ru.dramerex.android.core.network.interceptors.UserAgentStringBuilder;

public final class DaggerNetworkComponent {
  private DaggerNetworkComponent() {}

  /**
   * Returns a fresh Builder each time, so separate components never share configuration.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Optional: if it is never set, build() substitutes a new NetworkModule.
     */
    private NetworkModule networkModule;

    private GsonProvider gsonProvider;

    /**
     * Both providers are required: build() fails if either setter was never called.
     */
    private SharedPreferencesProvider sharedPreferencesProvider;

    private Builder() {}

    public Builder networkModule(NetworkModule networkModule) {
      // Rejects null at once through checkNotNull, so a field can only be null at build() time if
      // its setter was never called.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder gsonProvider(GsonProvider gsonProvider) {
      this.gsonProvider = Preconditions.checkNotNull(gsonProvider);
      return this;
    }

    public Builder sharedPreferencesProvider(SharedPreferencesProvider sharedPreferencesProvider) {
      this.sharedPreferencesProvider = Preconditions.checkNotNull(sharedPreferencesProvider);
      return this;
    }

    /**
     * Defaults the module before checking the two providers; checkBuilderRequirement throws when a
     * provider is missing, so the failure happens here rather than on first use of the component.
     */
    public NetworkComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      Preconditions.checkBuilderRequirement(gsonProvider, GsonProvider.class);
      Preconditions.checkBuilderRequirement(sharedPreferencesProvider, SharedPreferencesProvider.class);
      return new NetworkComponentImpl(
          networkModule, gsonProvider, sharedPreferencesProvider);
    }
  }

  private static final class NetworkComponentImpl implements NetworkComponent {
    private final GsonProvider gsonProvider;

    private final NetworkModule networkModule;

    private final SharedPreferencesProvider sharedPreferencesProvider;

    /**
     * This self-reference is initialised before the constructor body runs, so initialize() can
     * pass it to the SwitchingProvider.
     */
    private final NetworkComponentImpl networkComponentImpl = this;

    /**
     * Set once in initialize(); returns the same Retrofit.Builder on every get() for the life of
     * this component.
     */
    Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    NetworkComponentImpl(
        NetworkModule networkModuleParam,
        GsonProvider gsonProviderParam,
        SharedPreferencesProvider sharedPreferencesProviderParam) {
      this.networkModule = networkModuleParam;
      this.gsonProvider = gsonProviderParam;
      this.sharedPreferencesProvider = sharedPreferencesProviderParam;
      // Must run after the fields are assigned, because the SwitchingProvider later reads
      // networkModule from this instance.
      initialize(networkModuleParam, gsonProviderParam, sharedPreferencesProviderParam);
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // Builds a new wrapper on every call around whatever SharedPreferences the provider returns;
      // checkNotNullFromComponent throws a NullPointerException if the provider yields null.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(sharedPreferencesProvider.provideSharedPreferences()));
    }

    /**
     * Chain SharedPreferences to EncryptedSharedPreferencesWrapper to TokenStorage to
     * TokenInterceptor, with each link created afresh on every call.
     */
    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    TokenInterceptor tokenInterceptor() {
      return new TokenInterceptor(tokenStorage());
    }

    UserAgentStringBuilder userAgentStringBuilder() {
      return new UserAgentStringBuilder(new BuildWrapper());
    }

    UserAgentInterceptor userAgentInterceptor() {
      return new UserAgentInterceptor(userAgentStringBuilder());
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final NetworkModule networkModuleParam,
        final GsonProvider gsonProviderParam,
        final SharedPreferencesProvider sharedPreferencesProviderParam) {
      // DoubleCheck makes the wrapped provider create the builder lazily on the first get() and
      // cache it, so the module's provideRetrofitBuilder runs at most once per component.
      this.provideRetrofitBuilderProvider =
          DoubleCheck.provider(
              new SwitchingProvider<Retrofit.Builder>(
                  networkComponentImpl, 0));
    }

    @Override
    public Retrofit provideRetrofit() {
      // Each call assembles a new OkHttpClient through provideOkHttpClient() but reuses the cached
      // Retrofit.Builder; the converter factory from gsonProvider is null-checked before it is
      // passed on.
      return NetworkModule_ProvideRetrofitFactory.provideRetrofit(
          networkModule,
          Preconditions.checkNotNullFromComponent(gsonProvider.provideGsonConverterFactory()),
          NetworkModule_ProvideRxJava2CallAdapterFactoryFactory.provideRxJava2CallAdapterFactory(networkModule),
          this.provideRetrofitBuilderProvider.get(),
          NetworkModule_ProvideBaseUrlFactory.provideBaseUrl(networkModule),
          provideOkHttpClient());
    }

    @Override
    public String provideBaseUrl() {
      return NetworkModule_ProvideBaseUrlFactory.provideBaseUrl(networkModule);
    }

    @Override
    public Retrofit.Builder provideRetrofitBuilder() {
      return provideRetrofitBuilderProvider.get();
    }

    @Override
    public RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory() {
      return NetworkModule_ProvideRxJava2CallAdapterFactoryFactory.provideRxJava2CallAdapterFactory(networkModule);
    }

    @Override
    public OkHttpClient provideOkHttpClient() {
      // Passes a new builder, a new BasicInterceptor, freshly built token and user-agent
      // interceptors, the module's logging interceptor and a new BuildWrapper, in the parameter
      // order that the static provideOkHttpClient expects.
      return NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(
          networkModule,
          NetworkModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(networkModule),
          new BasicInterceptor(),
          tokenInterceptor(),
          userAgentInterceptor(),
          NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(networkModule),
          new BuildWrapper());
    }

    @Override
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
      return NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(networkModule);
    }

    @Override
    public OkHttpClient.Builder provideOkHttpClientBuilder() {
      return NetworkModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(networkModule);
    }

    /**
     * Maps an integer id to one binding, so the component needs only a single provider class; id 0
     * is the only binding wired here.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final NetworkComponentImpl networkComponentImpl;

      private final int id;

      SwitchingProvider(NetworkComponentImpl networkComponentImpl, int id) {
        this.networkComponentImpl = networkComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // retrofit2.Retrofit.Builder
          return (T) NetworkModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(networkComponentImpl.networkModule);

          // Any id other than 0 is a wiring error and fails with an AssertionError carrying the
          // id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
