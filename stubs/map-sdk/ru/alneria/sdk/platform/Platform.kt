// Stand-in for the map SDK's platform options (not served): what DGis.initialize is given, held as
// given, and the executor and low-memory hook it sets up.
package ru.alneria.sdk.platform

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import ru.alneria.sdk.DGis
import ru.alneria.sdk.SystemMemoryManager

data class HttpOptions(val enableAgreementVerification: Boolean = false)

enum class LogLevel {
    VERBOSE,
    WARNING,
}

data class LogOptions(val level: LogLevel)

data class KeyFromAsset(val path: String)

/** Where the SDK's key comes from: here always an asset of the app. */
data class KeySource(val fromAsset: KeyFromAsset)

class VendorConfig

class StorageOptions

class HttpClient

class AudioDriver

/** Runs each task on the main thread, after what it is doing now. */
object UiThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}

/** Asks the SDK to shed memory when the system runs low. */
class LowMemoryHandler {
    fun register(context: android.content.Context) {
        context.applicationContext.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onTrimMemory(level: Int) {
                if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) onLowMemory()
            }

            override fun onLowMemory() {
                SystemMemoryManager.instance(DGis.context()).reduceMemoryUsage()
            }

            override fun onConfigurationChanged(newConfig: Configuration) {}
        })
    }
}
