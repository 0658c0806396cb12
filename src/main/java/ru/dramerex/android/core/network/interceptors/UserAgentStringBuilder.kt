/*
 * Builds a User-Agent from four space-separated parts: the app name with its version name, a fixed
 * HTTP client name, the Android release and the device name. The build values are read from
 * BuildWrapper on every call.
 */
package ru.dramerex.android.core.network.interceptors

import javax.inject.Inject
import ru.dramerex.android.core.android.build.BuildWrapper

private const val OS_NAME_FORMAT = "Android/%s"
private const val HTTP_CLIENT_NAME = "okhttp/4.12.0"
private const val APP_NAME = "Dramerex"

class UserAgentStringBuilder @Inject constructor(private val buildWrapper: BuildWrapper) {

    fun buildUserAgent(): String {
        return "${getAppName()} ${getHttpClientName()} ${getOsName()} ${getDeviceName()}"
    }

    /**
     * Drops the manufacturer when the model already starts with it, ignoring case. Model "AB 10"
     * with manufacturer "ab" gives "AB 10", and with manufacturer "CD" it gives "CD AB 10".
     */
    private fun getDeviceName(): String {
        val model = buildWrapper.model
        val manufacturer = buildWrapper.manufacturer
        if (model.startsWith(manufacturer, true)) {
            return model
        }
        return "$manufacturer $model"
    }

    private fun getOsName(): String {
        return String.format(OS_NAME_FORMAT, buildWrapper.versionRelease)
    }

    private fun getHttpClientName(): String {
        return HTTP_CLIENT_NAME
    }

    private fun getAppName(): String {
        return "$APP_NAME/${buildWrapper.versionName}"
    }
}
