/*
 * Turns a push message or plain text into a notification whose tap opens DashboardActivity. For a
 * RemoteMessage, the JSON under the "extra" data key is parsed to choose a deeplink, an internal
 * web view or a plain dashboard intent carrying the push id. Every route ends in addIntent, which
 * sets the content intent. Parse failures are swallowed, so a notification is always built,
 * possibly with no tap action.
 */
package ru.dramerex.android.feature.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper

/**
 * The same literal is used by OrderRateNotificationFactory, so both factories post to one channel.
 */
private const val CHANNEL_ID = "CHANNEL_ID"

class DefaultNotificationFactory @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val gson: Gson,
    private val deeplinkHelper: DeeplinkHelper
) {
    fun buildNotification(context: Context, message: RemoteMessage): Notification {
        // Throws if the message carries no notification payload, so only notification messages may
        // be passed in.
        val notification = message.notification!!
        val body = notification.body

        val builder = NotificationCompat.Builder(context, getNotificationChannelId())
            .setContentTitle(resourcesWrapper.getString(R.string.app_name))
            .setContentText(body)
            .setSmallIcon(R.drawable.ic_push)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
        // The fallback runs only when handleData threw. A parsed extra with no usable link still
        // returns true and leaves no tap action.
        if (handleData(builder, message, context).not()) {
            try {
                // If this parse also throws, the notification is built without a content intent.
                val pushId = gson.fromJson(message.data["extra"], PushNotificationExtra::class.java).pushId
                addIntent(builder, DashboardActivity.createIntent(DramerexApplication.self, pushId), DramerexApplication.self)
            } catch (ignore: Throwable) {
            }
        }
        return builder.build()
    }

    private fun getNotificationChannelId(): String {
        return CHANNEL_ID
    }

    /**
     * Returns true once the extra is read without an exception, whether or not a branch matched.
     * Any exception while parsing or reading it gives false.
     */
    private fun handleData(builder: NotificationCompat.Builder, message: RemoteMessage, context: Context): Boolean {
        return try {
            val pushNotificationExtra = gson.fromJson(message.data["extra"], PushNotificationExtra::class.java)
            val href = pushNotificationExtra.href
            val deeplink = pushNotificationExtra.deeplink
            val pushId = pushNotificationExtra.pushId

            // Precedence: a supported deeplink wins. Next, an href the helper accepts as a
            // deeplink. Otherwise any non-blank href opens in the internal web view. Example: a
            // blank deeplink with an unsupported href leads to the web view.
            when {
                !deeplink.isNullOrBlank() && deeplinkHelper.isDeeplinkSupported(deeplink) -> addDeeplink(builder, deeplink, pushId, context)
                !href.isNullOrBlank() && deeplinkHelper.isDeeplinkSupported(href) -> addDeeplink(builder, href, pushId, context)
                !href.isNullOrBlank() -> addInternalWebViewIntent(builder, href, pushId, context)
            }
            true
        } catch (ignore: Throwable) {
            false
        }
    }

    private fun addDeeplink(builder: NotificationCompat.Builder, url: String, pushId: String?, context: Context) {
        // An unparseable URL leaves the builder without a content intent.
        val uri = getUri(url) ?: return
        addIntent(builder, DashboardActivity.createDeeplinkIntent(context, uri, pushId = pushId), context)
    }

    private fun getUri(url: String): Uri? {
        return try {
            Uri.parse(url)
        } catch (throwable: Throwable) {
            null
        }
    }

    private fun addInternalWebViewIntent(builder: NotificationCompat.Builder, href: String, pushId: String?, context: Context): NotificationCompat.Builder {
        return addIntent(builder, DashboardActivity.createInternalWebViewIntent(context, href, pushId), context)
    }

    /**
     * Each call takes a time-based request code, so PendingIntents whose Intents match under
     * filterEquals stay separate and keep their own extras; FLAG_IMMUTABLE stops the receiver
     * from altering them.
     */
    private fun addIntent(builder: NotificationCompat.Builder, intent: Intent, context: Context): NotificationCompat.Builder {
        return builder
            .setContentIntent(PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
    }

    /**
     * Text-only variant: no payload parsing, and the tap opens DashboardActivity with no extras.
     * The intent is built on the application context, not the passed one.
     */
    fun buildNotification(context: Context, message: String): Notification {
        val builder = NotificationCompat.Builder(context, getNotificationChannelId())
            .setContentTitle(resourcesWrapper.getString(R.string.app_name))
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_push)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
        addIntent(builder, Intent(DramerexApplication.self, DashboardActivity::class.java), DramerexApplication.self)
        return builder.build()
    }
}
