/*
 * Exposes the shared Gson and its Retrofit converter factory to components that depend on it.
 */
package ru.dramerex.android.core.di.gson

import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory

interface GsonProvider {

    fun provideGson(): Gson

    fun provideGsonConverterFactory(): GsonConverterFactory

}
