/*
 * Supplies fixed build settings and device details through an injectable object. Debug and staging
 * flags, flavor and version values are constants. The base URL is read from NetworkInitializer on
 * every access, so it follows later changes there. Release, manufacturer and model are copied from
 * android.os.Build once per instance.
 */
package ru.dramerex.android.core.android.build

import android.os.Build
import javax.inject.Inject
import ru.dramerex.android.core.di.network.NetworkInitializer

class BuildWrapper @Inject constructor(){
    val isDebugMode = false
    val isStagingBuild = false

    val baseUrl
        get() = NetworkInitializer.baseUrl

    val flavor: String = "prodStore"

    private val versionCode = 13901
    val versionName = "5.26.13901 (a68f98ccc)"

    /**
     * Always true here, whatever the device's API level.
     */
    fun doesSupportNotificationChannels() = true

    /**
     * Holds the same value as versionName.
     */
    val versionString = versionName

    val versionRelease: String = Build.VERSION.RELEASE

    val manufacturer: String = Build.MANUFACTURER

    val model: String = Build.MODEL

    val publicGpbKey =
        "-----BEGIN PUBLIC KEY-----MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgVGoVApz6CSvBG0sxQCU+iL3EkHuOEc8ScupU4T/DK4+LxJ1brwddEARWSVzKSSOsyS8lh/QuRNfq/tDDTJh06NENaNJ3+4bnH8W1akwqL4BmN+WuozAi8OeA/oIutTwQvkPLVwzkpgRTIpFvZDoIZadM6Y4k3GPqJuiU86P9YrHigwGrQ3evLxQ0yBlYSg5mfAM98cnERUmxFM8oOVVJhSqNn0QTx/yzySozJxPAPAt5H4JrcjfgWmhjbFVHsLLpbr19PW6pSTzM4AHvrZt+000/2v6bfMP7bQ4qTXvBZBowXTChgnjaSTzah5O30zCBy3DBSBbIx+qmKmNuFhKvwIDAQAB-----END PUBLIC KEY-----"

    val googlePayMerchantId = "GOOGLE_PAY_MERCHANT_ID"
}
