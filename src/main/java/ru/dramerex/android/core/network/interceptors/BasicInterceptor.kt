/*
 * An OkHttp interceptor that copies every outgoing request and sets these headers on it: a fixed
 * language, a JSON content type, a device ID from ClientTraceID and a push-state flag. The flag is
 * recomputed for each request. It is "1" only when the app's notifications are enabled and, on
 * Android 13 and above, the POST_NOTIFICATIONS permission is granted; otherwise it is "0".
 */
package ru.dramerex.android.core.network.interceptors

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.v2.core.android.ClientTraceID

class BasicInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
        addBasicHeaders(newRequest)
        return chain.proceed(newRequest.build())
    }

    /**
     * header() replaces any existing value with the same name instead of adding a second entry.
     */
    private fun addBasicHeaders(requestBuilder: Request.Builder) {
        requestBuilder
            .header("Accept-Language", "ru")
            .header("Content-Type", "application/json; charset=utf-8")
            .header("X-DEVICE-ID", ClientTraceID.current())
            .header("X-PUSH-STATE", getNotificationStatus())
    }

    private fun getNotificationStatus(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getNotificationStatus33Plus()
        } else {
            getNotificationStatusPre33()
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun getNotificationStatus33Plus(): String {
        // A denied permission gives "0" whatever the notification settings say. Only a granted
        // permission moves on to the settings check.
        return if (DramerexApplication.self.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            getNotificationStatusPre33()
        } else {
            "0"
        }
    }

    private fun getNotificationStatusPre33(): String {
        return if (NotificationManagerCompat.from(DramerexApplication.self).areNotificationsEnabled()) {
            "1"
        } else {
            "0"
        }
    }
}
