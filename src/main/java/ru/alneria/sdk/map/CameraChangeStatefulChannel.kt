/*
 * Turns camera changes into a stream of one value. Connecting subscribes to camera.changed and
 * forwards valueGetter() whenever the reasons include byReason. It also queues the current value
 * on the executor at once.
 */
package ru.alneria.sdk.map

import java.util.concurrent.Executor

import ru.alneria.sdk.Channel

internal class CameraChangeStatefulChannel<T>(
    val camera: Camera,
    val byReason: CameraChangeReason,
    val valueGetter: () -> T
) : Channel<T> {
    override fun connect(
        executor: Executor,
        callback: (T) -> Unit
    ): AutoCloseable {
        // The transaction guard is held while subscribing and is closed by use on return.
        camera.startTransaction().use {
            val connection = camera.changed.connect(executor) {
                if (it.changeReasons.contains(byReason)) {
                    // The value is read when delivered, not taken from the change event.
                    callback(valueGetter())
                }
            }

            // Deliver the current value right away.
            executor.execute {
                callback(valueGetter())
            }

            return connection
        }
    }
}
