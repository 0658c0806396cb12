/*
 * Dagger module that wires the HTTP stack. An OkHttp client with three custom interceptors,
 * optional debug logging, IPv4-only DNS and long timeouts is wrapped by a Retrofit instance that
 * parses with Gson, adapts calls to RxJava 2 and targets the address chosen by NetworkInitializer.
 * Only the Retrofit builder is scoped; every other provider builds a new instance on each
 * injection.
 */
package ru.dramerex.android.core.di.network

import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.network.interceptors.BasicInterceptor
import ru.dramerex.android.core.network.interceptors.TokenInterceptor
import ru.dramerex.android.core.network.interceptors.UserAgentInterceptor

@Module
class NetworkModule {

    /**
     * Combines the shared scoped builder with the converter, adapter, client and base address
     * injected for this call.
     */
    @Provides
    fun provideRetrofit(
        gsonConverterFactory: GsonConverterFactory,
        callAdapterFactory: RxJava2CallAdapterFactory,
        builder: Retrofit.Builder,
        @BaseUrl baseUrl: String,
        okHttpClient: OkHttpClient
    ): Retrofit {
        val perCallBuilder = synchronized(builder) {
            builder
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .build()
                .newBuilder()
        }
        return perCallBuilder
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .build()
    }

    @Singleton
    @Provides
    fun provideRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
    }

    /**
     * Reading NetworkInitializer.baseUrl can block this thread on network probes if no address has
     * been chosen yet.
     */
    @Provides
    @BaseUrl
    fun provideBaseUrl(): String {
        return NetworkInitializer.baseUrl
    }

    @Provides
    fun provideOkHttpClient(
        builder: OkHttpClient.Builder,
        basicInterceptor: BasicInterceptor,
        tokenInterceptor: TokenInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        buildWrapper: BuildWrapper
    ): OkHttpClient {
        // Application interceptors run in the order they are added, so the logging interceptor,
        // which comes last and only in debug mode, sees requests after the other three have
        // changed them.
        return builder
            .addInterceptor(basicInterceptor)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(userAgentInterceptor)
            .apply {
                if (buildWrapper.isDebugMode) {
                    addInterceptor(httpLoggingInterceptor)
                }
            }
            .callTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .dns(DnsSelector())
            .build()
    }

    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // BODY level logs headers and full request and response bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    @Provides
    fun provideOkHttpClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }

    @Provides
    fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory {
        return RxJava2CallAdapterFactory.create()
    }
}

/**
 * A single 60-second limit is applied to the call, read, write and connect timeouts.
 */
private val timeoutSeconds = 60L
