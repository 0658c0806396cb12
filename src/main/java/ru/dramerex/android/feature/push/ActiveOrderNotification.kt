/*
 * Builds and posts a single ongoing, high-priority notification that tracks an active order, and
 * removes it on request. showActiveOrderNotification inflates fresh collapsed and expanded
 * RemoteViews on each call. It maps the order status and delivery type to texts, icons, a
 * background and a four-step tint progression, and can add a call-the-courier button and a courier
 * panel. It posts under one fixed ID, so each call replaces the previous notification. Every tap
 * target opens order details through createActiveOrderRootClickIntent.
 */
package ru.dramerex.android.feature.push

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_CALL
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.CATEGORY_CALL
import androidx.core.content.ContextCompat
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.R.id.notification_active_order_collapsed_delivery_time
import ru.dramerex.android.R.id.notification_active_order_collapsed_logo
import ru.dramerex.android.R.id.notification_active_order_collapsed_order_number
import ru.dramerex.android.R.id.notification_active_order_collapsed_order_status
import ru.dramerex.android.R.id.notification_active_order_collapsed_root
import ru.dramerex.android.R.id.notification_active_order_expanded_address
import ru.dramerex.android.R.id.notification_active_order_expanded_delivery_time
import ru.dramerex.android.R.id.notification_active_order_expanded_logo
import ru.dramerex.android.R.id.notification_active_order_expanded_order_order_number
import ru.dramerex.android.R.id.notification_active_order_expanded_order_status
import ru.dramerex.android.R.id.notification_active_order_expanded_root
import ru.dramerex.android.R.id.notification_active_order_status_bg
import ru.dramerex.android.R.id.notification_button
import ru.dramerex.android.R.id.notification_courier_info_view
import ru.dramerex.android.R.id.notification_courier_name
import ru.dramerex.android.R.id.notification_courier_vehicle_model
import ru.dramerex.android.R.id.notification_courier_vehicle_number
import ru.dramerex.android.R.id.notification_order_awaiting_status_image
import ru.dramerex.android.R.id.notification_order_processing_status_image
import ru.dramerex.android.R.id.notification_order_ready_status_image
import ru.dramerex.android.R.id.notification_order_status_view
import ru.dramerex.android.R.id.notification_order_third_status_image
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.v2.feature.order.OrderStatus

class ActiveOrderNotification @Inject constructor(
    private val context: Context,
    private val resourcesWrapper: ResourcesWrapper
) {

    /**
     * Call again with an updated model to refresh the notification. Both layouts are rebuilt from
     * scratch, so any view not set on this call shows its layout default, not the earlier value.
     */
    fun showActiveOrderNotification(model: ActiveOrderNotificationModel) {

        val notificationCollapsedLayout =
            RemoteViews(context.packageName, R.layout.notification_active_order_collapsed)
        val notificationExpandedLayout =
            RemoteViews(context.packageName, R.layout.notification_active_order_expanded)

        // The same status label goes into both layouts. nameStringId is a string resource carried
        // by the OrderStatus value.
        val statusText = resourcesWrapper.getString(model.orderStatus.nameStringId)
        // Only SHIPPED swaps the logo; every other status, finished ones included, shows the app
        // icon.
        val statusImage = when (model.orderStatus) {
            OrderStatus.SHIPPED -> R.drawable.img_notify_delivered
            else -> R.drawable.img_app_icon
        }
        // This drawable fills the third progress step, so DELIVERY orders show a car and every
        // other delivery type shows the pickup icon.
        val deliveryImage = when (model.deliveryType) {
            DeliveryType.DELIVERY -> R.drawable.ic_delivery_status_car
            else -> R.drawable.ic_delivery_status_ready_for_pickup
        }
        // Any status outside these six yields null, and the background view then keeps whatever
        // its layout declares.
        val statusBg = when (model.orderStatus) {
            OrderStatus.SHIPPED, OrderStatus.READY_FOR_PICKUP -> R.drawable.img_notify_delivered_status_bg
            OrderStatus.AWAITING_PROCESSING -> R.drawable.img_notify_awating_status_bg
            OrderStatus.PROCESSING -> R.drawable.img_notify_processing_status_bg
            OrderStatus.DELIVERED, OrderStatus.PICKED_UP -> R.drawable.img_notify_ready_status_bg
            else -> null
        }

        notificationCollapsedLayout.setTextViewText(
            notification_active_order_collapsed_order_number,
            model.orderNumber
        )
        notificationCollapsedLayout.setTextViewText(
            notification_active_order_collapsed_order_status,
            statusText
        )
        notificationCollapsedLayout.setTextViewText(
            notification_active_order_collapsed_delivery_time, model.deliveryTime
        )

        notificationCollapsedLayout.setImageViewResource(
            notification_active_order_collapsed_logo,
            statusImage
        )

        notificationExpandedLayout.setTextViewText(
            notification_active_order_expanded_order_order_number,
            model.orderNumber
        )
        notificationExpandedLayout.setTextViewText(
            notification_active_order_expanded_address,
            model.address
        )
        notificationExpandedLayout.setTextViewText(
            notification_active_order_expanded_order_status,
            statusText
        )
        notificationExpandedLayout.setTextViewText(
            notification_active_order_expanded_delivery_time, model.deliveryTime
        )

        notificationExpandedLayout.setImageViewResource(
            notification_active_order_expanded_logo,
            statusImage
        )
        notificationExpandedLayout.setImageViewResource(
            notification_order_third_status_image,
            deliveryImage
        )
        if (statusBg != null) {
            notificationExpandedLayout.setImageViewResource(
                notification_active_order_status_bg,
                statusBg
            )
        }
        // Tints the first progress step by invoking ImageView.setColorFilter(int) through
        // RemoteViews. White marks a reached step and primary marks one not yet reached. This step
        // is white for any of the six tracked statuses.
        notificationExpandedLayout.setInt(
            notification_order_awaiting_status_image,
            "setColorFilter",
            ContextCompat.getColor(
                context, when (model.orderStatus) {
                    OrderStatus.AWAITING_PROCESSING, OrderStatus.PROCESSING,
                    OrderStatus.SHIPPED, OrderStatus.READY_FOR_PICKUP,
                    OrderStatus.DELIVERED, OrderStatus.PICKED_UP -> R.color.white
                    else -> R.color.primary
                }
            )
        )
        // White from PROCESSING onward; both branches give white, so only AWAITING_PROCESSING and
        // untracked statuses keep this step primary.
        notificationExpandedLayout.setInt(
            notification_order_processing_status_image,
            "setColorFilter",
            ContextCompat.getColor(
                context, when (model.orderStatus) {
                    OrderStatus.PROCESSING -> R.color.white
                    OrderStatus.SHIPPED, OrderStatus.READY_FOR_PICKUP,
                    OrderStatus.DELIVERED, OrderStatus.PICKED_UP -> R.color.white
                    else -> R.color.primary
                }
            )
        )
        // Example: for PROCESSING the first two steps are white and the last two primary. SHIPPED
        // or READY_FOR_PICKUP lights three steps, and only DELIVERED or PICKED_UP lights all four.
        notificationExpandedLayout.setInt(
            notification_order_third_status_image,
            "setColorFilter",
            ContextCompat.getColor(
                context, when (model.orderStatus) {
                    OrderStatus.SHIPPED, OrderStatus.READY_FOR_PICKUP,
                    OrderStatus.DELIVERED, OrderStatus.PICKED_UP -> R.color.white
                    else -> R.color.primary
                }
            )
        )
        // The final step is white only for the two completed statuses.
        notificationExpandedLayout.setInt(
            notification_order_ready_status_image,
            "setColorFilter",
            ContextCompat.getColor(
                context, when (model.orderStatus) {
                    OrderStatus.DELIVERED, OrderStatus.PICKED_UP -> R.color.white
                    else -> R.color.primary
                }
            )
        )

        // ACTION_CALL places the call directly and needs the CALL_PHONE runtime permission, so the
        // button is offered only while that permission is granted.
        val isCallPhonePermitted =
            ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) ==
                    PackageManager.PERMISSION_GRANTED

        // All three conditions must hold. A SHIPPED order with a blank phone or without the
        // permission shows no button at all.
        if (model.orderStatus == OrderStatus.SHIPPED &&
            !model.courierPhone.isNullOrBlank() && isCallPhonePermitted
        ) {
            val intent = Intent(ACTION_CALL)
            // The phone string goes in unchanged after the scheme; for example, 123 becomes
            // tel:123.
            intent.data = Uri.parse("tel:${model.courierPhone}")
            // The phone travels in the intent data, which takes part in PendingIntent matching. A
            // changed number therefore yields a new PendingIntent even without
            // FLAG_UPDATE_CURRENT.
            val pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            notificationExpandedLayout.setViewVisibility(notification_button, View.VISIBLE)
            notificationExpandedLayout.setTextViewText(
                notification_button,
                "Позвонить курьеру")
            notificationExpandedLayout.setOnClickPendingIntent(
                notification_button,
                pendingIntent
            )
        } else {
            notificationExpandedLayout.setViewVisibility(notification_button, View.GONE)
        }

        // The courier panel and the order-status progress row are swapped against each other, so
        // exactly one of them is visible.
        if (model.showCourierView) {
            notificationExpandedLayout.setViewVisibility(
                notification_courier_info_view,
                View.VISIBLE
            )
            notificationExpandedLayout.setViewVisibility(
                notification_order_status_view,
                View.GONE
            )
            // A null courier field skips its setter, leaving the text from the freshly inflated
            // layout.
            model.courierName?.let {
                notificationExpandedLayout.setTextViewText(notification_courier_name, it)
            }

            // The gate hint takes over the vehicle-model line, so the model text is not shown
            // while showGateHint is true.
            if (model.showGateHint) {
                notificationExpandedLayout.setTextViewText(notification_courier_vehicle_model, "Не забудьте пропуск")
            } else {
                model.courierVehicleModel?.let {
                    notificationExpandedLayout.setTextViewText(notification_courier_vehicle_model, it)
                }
            }

            model.courierVehicleNumber?.let {
                notificationExpandedLayout.setTextViewText(notification_courier_vehicle_number, it)
            }
        } else {
            notificationExpandedLayout.setViewVisibility(
                notification_courier_info_view,
                View.GONE
            )
            notificationExpandedLayout.setViewVisibility(
                notification_order_status_view,
                View.VISIBLE
            )
        }

        // Both root views, the content intent and the full-screen intent all open the same order
        // details screen. Each call builds an equal intent under the same request code, so they
        // resolve to one PendingIntent.
        notificationExpandedLayout.setOnClickPendingIntent(
            notification_active_order_expanded_root,
            createActiveOrderRootClickIntent(context, model)
        )
        notificationCollapsedLayout.setOnClickPendingIntent(
            notification_active_order_collapsed_root,
            createActiveOrderRootClickIntent(context, model)
        )


        // From Android 8.0 the notification appears only if a channel with channelId has been
        // created. DecoratedCustomViewStyle wraps the custom views in the system header.
        // setOngoing stops the user from swiping it away until cancelActiveOrderNotification runs.
        val newNotificationActiveOrder = NotificationCompat.Builder(context, channelId)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentText(resourcesWrapper.getString(R.string.app_name))
            .setSmallIcon(R.drawable.ic_push)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOnlyAlertOnce(true)
            .setCategory(CATEGORY_CALL)
            .setFullScreenIntent(createActiveOrderRootClickIntent(context, model), true)
            .setContentIntent(createActiveOrderRootClickIntent(context, model))
            .setCustomContentView(notificationCollapsedLayout)
            .setCustomBigContentView(notificationExpandedLayout)
            .setOngoing(true)
            .build()
        // The fixed ID means each post replaces the current order notification, so only one active
        // order is ever shown.
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager?.notify(activeOrderNotificationId, newNotificationActiveOrder)
    }

    /**
     * Removes the notification posted under the shared ID; this does nothing if none is showing.
     */
    fun cancelActiveOrderNotification() {
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager?.cancel(activeOrderNotificationId)
    }

    private fun createActiveOrderRootClickIntent(
        context: Context,
        data: ActiveOrderNotificationModel
    ): PendingIntent {
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing PendingIntent for an equal
        // intent has its extras replaced rather than kept, so taps reflect the latest model's pk.
        // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE to be given, and
        // FLAG_IMMUTABLE stops senders filling in the intent.
        return PendingIntent.getActivity(
            context,
            0,
            DashboardActivity.createOrderDetailsPendingIntent(
                context,
                data.fullOrderInfo.pk.toString()
            ),
            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
        )
    }

    companion object {
        /**
         * Shared by notify and cancel, which ties both calls to the same single notification.
         */
        private const val activeOrderNotificationId = 111
        /**
         * Public, unlike the ID, so code outside this class can refer to the same channel string.
         */
        val channelId = "ActiveOrderNotification"
    }
}
