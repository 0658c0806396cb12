/*
 * Exposes a current state and a flow of states, optionally bound to a scope.
 */
package ru.dramerex.android.v2.core.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface CubitObservable<out T> {
    val state: T

    fun stream(lifetimeScope: CoroutineScope? = null): Flow<T>
}
