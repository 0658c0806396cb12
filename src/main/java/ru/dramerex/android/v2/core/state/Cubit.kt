/*
 * Holds one immutable state value and publishes each new one. update replaces the state through a
 * block that gets the current state both as receiver and as argument; computed lets a subclass
 * derive fields from every new state before it is published. A scoped cubit owns cubitScope, in
 * which it runs its own background work.
 */
package ru.dramerex.android.v2.core.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

abstract class Cubit<T>(initialState: T, private val isScoped: Boolean = false) : CubitObservable<T> {

    private val stateFlow = MutableStateFlow(initialState)

    override val state: T
        get() = stateFlow.value

    protected val cubitScope: CoroutineScope by lazy {
        check(isScoped) { "${javaClass.simpleName} is not scoped" }
        CoroutineScope(SupervisorJob() + defaultCubitDispatcher)
    }

    /**
     * With a lifetimeScope the flow is shared in it and stops with it.
     */
    override fun stream(lifetimeScope: CoroutineScope?): Flow<T> =
        if (lifetimeScope == null) stateFlow.asStateFlow()
        else stateFlow.stateIn(lifetimeScope, SharingStarted.WhileSubscribed(), state)

    protected open fun computed(state: T): T = state

    /**
     * Stops the cubit's own background work.
     */
    open fun onDispose() {
        if (isScoped) cubitScope.cancel()
    }

    protected fun update(block: T.(T) -> T) {
        stateFlow.update { computed(it.block(it)) }
    }
}
