/*
 * Declares the native function that builds the SDK context. The JvmName annotation makes Java see
 * it as a static method of a class named Global.
 */
@file:JvmName("Global")

package ru.alneria.sdk

import ru.alneria.sdk.map.GlobalMapOptions
import ru.alneria.sdk.platform.AudioDriver
import ru.alneria.sdk.platform.HttpClient
import ru.alneria.sdk.platform.HttpOptions
import ru.alneria.sdk.platform.KeySource
import ru.alneria.sdk.platform.LogOptions
import ru.alneria.sdk.platform.StorageOptions
import ru.alneria.sdk.platform.VendorConfig

/**
 * applicationContext is typed Any, so the compiler accepts any object. DGis.initialize passes the
 * Android application context and loads the native library before it calls this.
 */
external fun `$createContext`(
    applicationContext: Any,
    appInfo: VendorAppInfo,
    httpClient: HttpClient?,
    audioDriver: AudioDriver?,
    httpOptions: HttpOptions,
    storageOptions: StorageOptions,
    logOptions: LogOptions,
    vendorConfig: VendorConfig,
    keySource: KeySource,
    dataCollectionConsent: PersonalDataCollectionConsent,
    globalMapOptions: GlobalMapOptions
): Context
