/*
 * Chooses the backend base address once per process by probing a fixed candidate list in order.
 * init does this asynchronously in the caller's scope and then fires a callback, while the baseUrl
 * getter blocks the calling thread if nothing has been chosen yet. Both paths write the same
 * volatile field, and once it is set neither path probes again.
 */
package ru.dramerex.android.core.di.network

import io.sentry.Sentry
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object NetworkInitializer {

    /**
     * Volatile so that a value written from a coroutine is seen by other threads reading the
     * getter.
     */
    @Volatile
    private var _baseUrl: String? = null

    /**
     * Three candidates; their order is the probing order, and the first one is the fallback. The
     * setting `dramerex.base_url` (a system property) replaces them, e.g. with a local server.
     */
    private val baseUrls = (System.getProperty("dramerex.base_url")
        ?: "https://back01.api.example,https://back02.api.example,https://backup01.api.example").split(",")

    private val client by lazy {
        OkHttpClient.Builder()
            .callTimeout(2, TimeUnit.SECONDS)
            .build()
    }

    val baseUrl: String
        get() {
            if (_baseUrl == null) {
                initBlocking()
            }
            // The elvis only satisfies nullability, since after initBlocking the field already
            // holds a value, at worst the first candidate.
            return _baseUrl ?: baseUrls.first()
        }

    fun init(lifecycleScope: CoroutineScope, onInit: () -> Unit = {}) {
        // When an address is already chosen, the callback runs synchronously on the caller with no
        // coroutine.
        if (_baseUrl != null) {
            onInit()
            return
        }

        lifecycleScope.launch {
            _baseUrl = selectAvailableBaseUrl()
            onInit()
        }
    }

    private fun initBlocking() {
        runBlocking {
            _baseUrl = selectAvailableBaseUrl()
        }
    }

    // Returns the first reachable base URL, falling back to the first one
    private suspend fun selectAvailableBaseUrl(): String {
        // Probing is sequential with a 2-second call timeout each, so if all three hosts hang, the
        // fallback comes after about 6 seconds.
        baseUrls.forEach { url ->
            if (isHostAvailable(url)) {
                return url
            }
        }
        return baseUrls.first()
    }

    /**
     * A host counts as available only when the HEAD request gets a 2xx status. For example, a 404
     * or 503 response returns false without reaching Sentry, while a timeout or connection error
     * is reported there and also returns false.
     */
    private suspend fun isHostAvailable(url: String): Boolean =
        withContext(Dispatchers.IO) {
            try {
                // HEAD fetches only the headers, which keeps the probe light.
                val request = Request.Builder().url(url).head().build()
                client.newCall(request).execute().use { response ->
                    response.isSuccessful
                }
            } catch (e: Exception) {
                Sentry.captureException(e) { scope ->
                    scope.setExtra("url", url)
                    scope.setExtra("error_message", "Failed to check host availability for URL: $url")
                    scope.setTag("host", "HostAvailabilityChecker")
                }
                false
            }
        }
}
