/*
 * Process-wide channel passing 3-D Secure results to collectors through one shared flow.
 */
package ru.dramerex.android.v2.feature.card.create

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object ThreeDsListenerBus {
    private val _events = MutableSharedFlow<ThreeDsResult>()
    val events: SharedFlow<ThreeDsResult> = _events.asSharedFlow()

    /**
     * With no replay or buffer, emit waits for current collectors and drops results nobody
     * collects.
     */
    suspend fun send(result: ThreeDsResult) {
        _events.emit(result)
    }
}
