/*
 * Holds one SDK context for the whole process and creates it on the first initialize call. That
 * call sets up logging, the default callback executor and the global application context, and then
 * loads the native map library. It then builds the context natively from the app's package name
 * and version plus the given options, and registers a low-memory handler. Later initialize calls
 * ignore their arguments and return the same context. context() returns that context, or throws if
 * initialize has not run.
 */
package ru.alneria.sdk

import ru.alneria.sdk.map.GlobalMapOptions
import ru.alneria.sdk.platform.AudioDriver
import ru.alneria.sdk.platform.HttpClient
import ru.alneria.sdk.platform.HttpOptions
import ru.alneria.sdk.platform.KeyFromAsset
import ru.alneria.sdk.platform.KeySource
import ru.alneria.sdk.platform.LogLevel
import ru.alneria.sdk.platform.LogOptions
import ru.alneria.sdk.platform.LowMemoryHandler
import ru.alneria.sdk.platform.StorageOptions
import ru.alneria.sdk.platform.UiThreadExecutor
import ru.alneria.sdk.platform.VendorConfig

object DGis {
    /**
     * This is null until the first initialize call, and nothing in this object sets it back to
     * null.
     */
    private var sdkContext: Context? = null
    private var lowMemoryHandler: LowMemoryHandler = LowMemoryHandler()

    /**
     * Initializes the SDK with the provided configuration. Following the initialization, the SDK context can be
     * accessed by calling [DGis.context].
     * It's necessary to initialize the SDK only once in your [android.app.Application] singleton.
     */
    @JvmStatic
    fun initialize(
        appContext: android.content.Context,
        /** The HTTP options for the SDK. */
        httpOptions: HttpOptions = HttpOptions(),
        /** The log options for the SDK. */
        logOptions: LogOptions = LogOptions(LogLevel.WARNING),
        /** The vendor configuration for the SDK. */
        vendorConfig: VendorConfig = VendorConfig(),
        /** The key source for the SDK. */
        keySource: KeySource = KeySource(KeyFromAsset("dgissdk.key")),
        /** The data collection consent for the SDK. */
        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,
        /** The custom HTTP client for the SDK. */
        platformHttpClient: HttpClient? = null,
        /** The custom audio driver for the SDK. */
        platformAudioDriver: AudioDriver? = null,
        /** The global map options for the SDK. */
        mapOptions: GlobalMapOptions = GlobalMapOptions(),
        /** The storage options for the SDK. */
        storageOptions: StorageOptions = StorageOptions(),

        ): Context {
        // Only the first call does any setup, so options passed to later calls have no effect.
        if (sdkContext == null) {
            Logger.init(logOptions)
            setDefaultExecutor(UiThreadExecutor)
            ru.alneria.sdk.setGlobalApplicationContext(appContext)
            // The library has to be loaded before the external $createContext call below,
            // otherwise that call has no native implementation to bind to.
            System.loadLibrary("dgismap-13.0.0")

            val appInfo = getAppInfo(appContext)
            sdkContext = `$createContext`(
                applicationContext = appContext,
                appInfo = appInfo,
                httpClient = platformHttpClient,
                audioDriver = platformAudioDriver,
                httpOptions = httpOptions,
                storageOptions = storageOptions,
                logOptions = logOptions,
                vendorConfig = vendorConfig,
                keySource = keySource,
                dataCollectionConsent = dataCollectConsent,
                globalMapOptions = mapOptions
            )
            // The handler is registered once, in the same branch that creates the context.
            lowMemoryHandler.register(appContext)
        }
        // This is non-null here because it was set either just above or by an earlier call.
        return sdkContext!!
    }

    /**
     * Returns the SDK context. The SDK must be initialized before accessing the context.
     * To initialize the SDK call [DGis.initialize] in your Application class.
     */
    @JvmStatic
    fun context(): Context {
        // This throws RuntimeException when initialize has not completed yet.
        return sdkContext ?: throw RuntimeException("you need initialize DGis SDK first")
    }

    private fun getAppInfo(context: android.content.Context): VendorAppInfo {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val packageName = context.packageName
        // For example, versionName 1.2 and versionCode 34 give "1.2(34)", and a null versionName
        // gives "(34)".
        val versionName =
            "${packageInfo.versionName ?: ""}(${packageInfo.versionCode})"
        return VendorAppInfo(packageName, versionName)
    }
}
