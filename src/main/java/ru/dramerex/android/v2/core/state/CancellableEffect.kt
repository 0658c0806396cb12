/*
 * Wraps a deferred task: cancel stops it, and run awaits it and passes the Result to onDone.
 */
package ru.dramerex.android.v2.core.state

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Deferred

data class CancellableEffect<T>(
    val cancelOnDispose: Boolean,
    private val job: Deferred<Result<T>>,
    private val onDone: ((Result<T>) -> Unit)?
) {
    fun cancel() {
        job.cancel()
    }

    suspend fun run(): Result<T> {
        return try {
            job.await().also { onDone?.invoke(it) }
        } catch (ex: CancellationException) {
            // After cancel, await throws, so the cancellation becomes a failed Result instead of
            // propagating.
            Result.failure<T>(ex).also { onDone?.invoke(it) }
        }
    }
}
