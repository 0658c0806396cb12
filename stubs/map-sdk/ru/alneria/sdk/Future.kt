// Stand-in for the map SDK's Future (not served): a result that arrives once; onResult callbacks
// run on the SDK's default executor when it is there.
package ru.alneria.sdk

class Future<T> internal constructor() {
    private var done = false
    private var result: T? = null
    private val callbacks = mutableListOf<(T) -> Unit>()

    fun onResult(callback: (T) -> Unit) {
        synchronized(this) {
            if (!done) {
                callbacks.add(callback)
                return
            }
        }
        @Suppress("UNCHECKED_CAST")
        deliver(callback, result as T)
    }

    internal fun complete(value: T) {
        val waiting = synchronized(this) {
            result = value
            done = true
            callbacks.toList().also { callbacks.clear() }
        }
        waiting.forEach { deliver(it, value) }
    }

    private fun deliver(callback: (T) -> Unit, value: T) {
        defaultExecutor.execute { callback(value) }
    }
}
