/*
 * Classifies a throwable as either a transport-level network failure or an HTTP 5xx server
 * response. Every other throwable, including 4xx HTTP errors, yields false.
 */
@file:JvmName("NetworkErrorViewModelKt")

package ru.dramerex.android.v2.feature.error.connection

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import okhttp3.internal.http2.StreamResetException
import retrofit2.HttpException

/**
 * Matching is by type, so subclasses count too; for example, SocketTimeoutException is an
 * InterruptedIOException and returns true.
 */
fun Throwable.isConnectivityOrServerIssue(): Boolean =
    when (this) {
        // No connection / refused
        is ConnectException,

        // DNS resolution failure
        is UnknownHostException,

        // Socket errors (e.g. connection reset, no route)
        is SocketException,

        // TLS handshake errors
        is SSLException,

        // Other timeouts
        is TimeoutException,

        // HTTP/2 stream reset
        is StreamResetException,

        // Timeout while connect or read
        is InterruptedIOException,
        -> true

        // 5xx errors
        is HttpException -> {
            val code = code()
            // The range is inclusive, so 500 and 599 match; for example, 503 gives true and 404
            // gives false.
            code in 500..599
        }

        else -> false
    }
