/*
 * An OkHttp interceptor that rebuilds each request with a User-Agent from UserAgentStringBuilder,
 * replacing any User-Agent the request already had. The string is built fresh for every request.
 */
package ru.dramerex.android.core.network.interceptors

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor @Inject constructor(
    private val userAgentStringBuilder: UserAgentStringBuilder,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        addUserAgentHeader(requestBuilder)
        return chain.proceed(requestBuilder.build())
    }

    private fun addUserAgentHeader(requestBuilder: Request.Builder) {
        requestBuilder.header("User-Agent", userAgentStringBuilder.buildUserAgent())
    }
}
