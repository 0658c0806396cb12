/*
 * Lists the network bindings that NetworkComponent exposes to components depending on it, from the
 * finished Retrofit down to its builders and factories.
 */
package ru.dramerex.android.core.di.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

interface NetworkProvider {

    fun provideRetrofit(): Retrofit

    fun provideRetrofitBuilder(): Retrofit.Builder

    /**
     * The qualifier must match the module's, so that this returns the base-address String binding.
     */
    @BaseUrl
    fun provideBaseUrl(): String

    fun provideOkHttpClient(): OkHttpClient

    fun provideOkHttpClientBuilder(): OkHttpClient.Builder

    fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory

    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor
}
