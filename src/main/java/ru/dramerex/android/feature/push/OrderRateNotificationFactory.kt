/*
 * Builds the order-rating notification from two custom layouts, a collapsed one and an expanded
 * one. The expanded layout has five star views. Each star sends a broadcast built by
 * OrderRateReceiver carrying the order id, push id and its rating. Tapping the root of either
 * layout fires OrderRateReceiver's root-click intent instead. The text comes from the push body or
 * a fallback string.
 */
package ru.dramerex.android.feature.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.IdRes
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper

/**
 * Same channel id as DefaultNotificationFactory.
 */
private const val CHANNEL_ID = "CHANNEL_ID"

class OrderRateNotificationFactory @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper
) {

    /**
     * Ties one star view id to a broadcast carrying that star's rating, 1 to 5, with the order id
     * and push id.
     */
    private fun setStarClickPendingIntent(
        views: RemoteViews,
        context: Context,
        orderId: String,
        rate: Int,
        pushId: Int,
        @IdRes
        id: Int
    ) {
        views.setOnClickPendingIntent(
            id,
            PendingIntent.getBroadcast(
                context,
                pushId * 10 + rate,
                OrderRateReceiver.createStarClickIntent(
                    context,
                    orderId,
                    rate,
                    pushId
                ),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * pushId and orderId are supplied by NotificationFactory; every click target built here
     * carries both.
     */
    fun getNotification(
        remoteMessage: RemoteMessage,
        context: Context,
        pushId: Int,
        orderId: String
    ): Notification {

        val collapsedViews = RemoteViews(context.packageName, R.layout.notification_rate_order_collapsed)
        val expandedViews = RemoteViews(context.packageName, R.layout.notification_rate_order_expanded)

        // Only the expanded layout has stars; the collapsed layout offers just the root tap.
        setStarClickPendingIntent(
            views = expandedViews,
            context = context,
            orderId = orderId,
            rate = 1,
            pushId = pushId,
            id = R.id.view_rate_star_one
        )
        setStarClickPendingIntent(
            views = expandedViews,
            context = context,
            orderId = orderId,
            rate = 2,
            pushId = pushId,
            id = R.id.view_rate_star_two
        )
        setStarClickPendingIntent(
            views = expandedViews,
            context = context,
            orderId = orderId,
            rate = 3,
            pushId = pushId,
            id = R.id.view_rate_star_three
        )
        setStarClickPendingIntent(
            views = expandedViews,
            context = context,
            orderId = orderId,
            rate = 4,
            pushId = pushId,
            id = R.id.view_rate_star_four
        )
        setStarClickPendingIntent(
            views = expandedViews,
            context = context,
            orderId = orderId,
            rate = 5,
            pushId = pushId,
            id = R.id.view_rate_star_five
        )
        // createRootClickIntent is passed straight to setOnClickPendingIntent, so it already
        // returns a PendingIntent. Both roots get the same target.
        expandedViews.setOnClickPendingIntent(
            R.id.notification_expanded_root,
            OrderRateReceiver.createRootClickIntent(
                context,
                orderId,
                pushId
            )
        )
        collapsedViews.setOnClickPendingIntent(
            R.id.notification_collapsed_root,
            OrderRateReceiver.createRootClickIntent(
                context,
                orderId,
                pushId
            )
        )

        // Falls back to the string resource when the message has no notification payload or its
        // body is null.
        val title = remoteMessage.notification?.body ?: resourcesWrapper.getString(R.string.notification_rate_order_title)

        collapsedViews.setTextViewText(R.id.notification_text_collapsed, title)
        expandedViews.setTextViewText(R.id.notification_text_expanded, title)

        // No content intent is set on the builder; taps go only through the view click intents.
        // DecoratedCustomViewStyle adds the system header around the custom views, and
        // PRIORITY_HIGH ranks this above the default factory's notifications.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setSmallIcon(R.drawable.ic_push)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCustomContentView(collapsedViews)
            .setCustomBigContentView(expandedViews)
            .build()
    }
}
