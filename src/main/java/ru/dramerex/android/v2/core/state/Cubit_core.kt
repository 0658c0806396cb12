/*
 * Holds the default dispatcher for cubit work and a check on Result for cancellation.
 */
package ru.dramerex.android.v2.core.state

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

val defaultCubitDispatcher: CoroutineDispatcher = Dispatchers.Default

/**
 * Истина, если результат завершился отменой корутины.
 */
val <T> Result<T>.isCancelledJob: Boolean
    get() = isFailure && exceptionOrNull() is CancellationException
