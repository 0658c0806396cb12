// Stand-in for the map SDK's channels (not served): a Channel hands each value to the callbacks
// connected to it, on the executor given or on the SDK's default one (set by DGis.initialize); a
// StatefulChannel also holds its current value.
package ru.alneria.sdk

import java.util.concurrent.Executor

interface Channel<T> {
    fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable

    fun connect(callback: (T) -> Unit): AutoCloseable = connect(defaultExecutor, callback)
}

interface StatefulChannel<T> : Channel<T> {
    val value: T
}

private var sdkExecutor: Executor = Executor { it.run() }

internal val defaultExecutor: Executor
    get() = sdkExecutor

fun setDefaultExecutor(executor: Executor) {
    sdkExecutor = executor
}

/** A StatefulChannel the stand-in sets: a callback gets the current value first, then each new one. */
internal class ValueChannel<T>(initial: T) : StatefulChannel<T> {
    private val callbacks = mutableListOf<Pair<Executor, (T) -> Unit>>()

    override var value: T = initial
        set(newValue) {
            field = newValue
            synchronized(callbacks) { callbacks.toList() }.forEach { (executor, callback) ->
                executor.execute { callback(newValue) }
            }
        }

    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val entry = executor to callback
        synchronized(callbacks) { callbacks.add(entry) }
        val current = value
        executor.execute { callback(current) }
        return AutoCloseable { synchronized(callbacks) { callbacks.remove(entry) } }
    }
}
