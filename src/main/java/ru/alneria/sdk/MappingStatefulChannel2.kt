/*
 * Merges two stateful channels into one whose value is transform applied to both current values. A
 * change on either source triggers the callback, and closing the returned handle disconnects from
 * both.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

private class MappingStatefulChannel2<T1, T2, R>(
    val source1: StatefulChannel<T1>,
    val source2: StatefulChannel<T2>,
    val transform: (T1, T2) -> R
) : StatefulChannel<R> {
    override fun connect(executor: Executor, callback: (R) -> Unit): AutoCloseable {
        // The value that was sent is ignored, and this.value reads both sources again, so the
        // callback always gets the latest pair.
        val closeable1 = source1.connect(executor, { _ -> callback(this.value) })
        val closeable2 = source2.connect(executor, { _ -> callback(this.value) })
        return object: AutoCloseable {
            override fun close() {
                closeable1.close()
                closeable2.close()
            }
        }
    }

    /**
     * This is computed on every read and never cached, so transform runs each time.
     */
    override val value: R
        get() = transform(source1.value, source2.value)
}
