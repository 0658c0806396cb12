/*
 * Builds a standalone Retrofit client for the widget, pointed at the base URL from
 * NetworkInitializer. createApiService joins a Gson instance with a Date adapter to an OkHttp
 * client that has two interceptors and fixed timeouts, then returns the WidgetApiService proxy.
 * Each request passes through SimpleTokenInterceptor, which adds the Authorization header, and
 * then through SimpleUserAgentInterceptor, which sets User-Agent.
 */
package ru.dramerex.android.v2.feature.widget

import android.content.Context
import android.os.Build

import com.google.gson.GsonBuilder

import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.dramerex.android.core.converters.DateTimeConverter
import ru.dramerex.android.core.di.network.NetworkInitializer

internal object WidgetNetworkClient {

    /**
     * The same value is used for the call, read, write and connect timeouts. Because the call
     * timeout covers the whole request, a slow exchange fails after one minute in total.
     */
    private const val TIMEOUT_SECONDS = 60L

    fun createApiService(context: Context): WidgetApiService {
        // Dates in responses go through DateTimeConverter rather than Gson's default Date parsing.
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateTimeConverter())
            .create()
        // The token is read once, here, and kept inside the interceptor. A token saved later is
        // only used after a new service is created.
        return Retrofit.Builder()
            .baseUrl(NetworkInitializer.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(
                        SimpleTokenInterceptor(
                            token = WidgetLocalDataSource.getToken(context)
                        )
                    )
                    .addInterceptor(SimpleUserAgentInterceptor())
                    .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build()
            )
            .build()
            .create(WidgetApiService::class.java)
    }

    class SimpleTokenInterceptor(private val token: String?) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val requestBuilder = chain.request().newBuilder()
            // With no stored token, the request is sent without an Authorization header.
            token?.let {
                requestBuilder.addHeader("Authorization", "Token $it")
            }
            return chain.proceed(requestBuilder.build())
        }
    }

    class SimpleUserAgentInterceptor : Interceptor {

        private val OS_NAME_FORMAT = "Android/%s"

        private val APP_NAME = "SampleCafeApp"
        private val HTTP_CLIENT_NAME = "okhttp/4.12.9"

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder: Request.Builder = chain.request().newBuilder()
            // header() replaces any User-Agent already set, whereas Authorization is added with
            // addHeader.
            builder.header("User-Agent", buildUserAgent())
            return chain.proceed(builder.build())
        }

        fun buildUserAgent(): String {
            return "${getAppName()} ${getHttpClientName()} ${getOsName()} ${getDeviceName()}"
        }

        private fun getDeviceName(): String {
            val model = Build.MODEL

            val manufacturer: String = Build.MANUFACTURER
            return when {
                // Avoids repeating the maker when the model already starts with it, ignoring case:
                // maker "samsung" and model "Samsung X" give "Samsung X", while maker "Acme" and
                // model "Z1" give "Acme Z1".
                model.startsWith(manufacturer, ignoreCase = true) -> model
                else -> "$manufacturer $model"
            }
        }

        private fun getOsName(): String {
            return String.format(OS_NAME_FORMAT, Build.VERSION.RELEASE)
        }

        private fun getHttpClientName(): String {
            return HTTP_CLIENT_NAME
        }

        private fun getAppName(): String {
            return "$APP_NAME/5.26.13901 (a68f98ccc)"
        }
    }
}
