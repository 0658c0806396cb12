// Stand-in for the map SDK's small value types (not served), with what the SDK files and the app
// use of them.
package ru.alneria.sdk

import ru.alneria.sdk.platform.LogLevel
import ru.alneria.sdk.platform.LogOptions

data class Duration internal constructor(val inMilliseconds: Long) {
    companion object {
        fun ofMilliseconds(value: Long): Duration = Duration(value)
    }
}

/** A file the SDK reads: here an asset of the app, by name. */
class File internal constructor(internal val assetName: String) {
    companion object {
        fun fromAsset(context: Context, assetName: String): File = File(assetName)
    }
}

enum class PersonalDataCollectionConsent {
    GRANTED,
}

data class VendorAppInfo(val appId: String, val appVersion: String)

class BuildingId

class DgisObjectId

class LevelId

class Meter

class ScreenSize

/** The SDK's log level, set once by DGis.initialize. */
internal object Logger {
    var level: LogLevel = LogLevel.WARNING
        private set

    fun init(options: LogOptions) {
        level = options.level
    }
}

private var applicationContext: android.content.Context? = null

val globalApplicationContext: android.content.Context
    get() = applicationContext ?: throw RuntimeException("you need initialize DGis SDK first")

fun setGlobalApplicationContext(context: android.content.Context) {
    applicationContext = context.applicationContext ?: context
}
