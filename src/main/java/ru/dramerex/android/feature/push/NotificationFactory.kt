/*
 * Chooses how an incoming push is rendered. When the JSON under the "data" key holds an extra
 * deeplink containing the order-review path, it builds a rating notification. That notification
 * gets the stored notification id and the order id cut from that deeplink. Every other message,
 * and every plain string, goes to DefaultNotificationFactory.
 */
package ru.dramerex.android.feature.push

import android.app.Notification
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.PushServiceIdStorage

class NotificationFactory @Inject constructor(
    private val defaultNotificationFactory: DefaultNotificationFactory,
    private val orderRateNotificationFactory: OrderRateNotificationFactory,
    private val notificationIdStorage: PushServiceIdStorage,
    private val gson: Gson
) {

    fun createNotification(context: Context, remoteMessage: RemoteMessage) =
        if (isRateOrderNotification(remoteMessage)) {
            buildRateOrderNotification(context, remoteMessage)
        } else {
            defaultNotificationFactory.buildNotification(context, remoteMessage)
        }

    private fun buildRateOrderNotification(
        context: Context,
        remoteMessage: RemoteMessage
    ) = orderRateNotificationFactory.getNotification(
        remoteMessage = remoteMessage,
        context = context,
        pushId = notificationIdStorage.notificationId,
        orderId = getOrderId(remoteMessage)
    )

    /**
     * Takes the text after the first occurrence of the path: ".../profile/order-review/123" gives
     * "123". It is called only after isRateOrderNotification confirmed the path, so index 1
     * exists.
     */
    private fun getOrderId(remoteMessage: RemoteMessage) = getPushNotificationData(remoteMessage)
        .extra!!
        .deeplink!!
        .split("profile/order-review/")[1]

    /**
     * A missing extra or deeplink, or an exception while parsing, counts as false and sends the
     * message to the default factory.
     */
    private fun isRateOrderNotification(remoteMessage: RemoteMessage) =
        try { getPushNotificationData(remoteMessage)
            .extra
            ?.deeplink
            ?.contains("profile/order-review/") == true
        } catch (ignored: Exception) { false }

    /**
     * Reads the "data" key, unlike DefaultNotificationFactory, which reads "extra".
     */
    private fun getPushNotificationData(remoteMessage: RemoteMessage): PushNotificationData =
        gson.fromJson(remoteMessage.data["data"], PushNotificationData::class.java)

    fun createNotification(context: Context, message: String) = defaultNotificationFactory.buildNotification(context, message)
}
