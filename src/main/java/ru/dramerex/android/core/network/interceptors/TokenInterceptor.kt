/*
 * An OkHttp interceptor that signs each request with the stored session token as
 * "Authorization: Token <token>". The token is read for every request, so a sign-in or sign-out
 * takes effect on the next call; with no token the request goes out without the header.
 */
package ru.dramerex.android.core.network.interceptors

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import ru.dramerex.android.core.auth.TokenStorage

class TokenInterceptor @Inject constructor(
    private val tokenStorage: TokenStorage
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        tokenStorage.getToken()?.let { requestBuilder.header("Authorization", "Token $it") }
        return chain.proceed(requestBuilder.build())
    }
}
