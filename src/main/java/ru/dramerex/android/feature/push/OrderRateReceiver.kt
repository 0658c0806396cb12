/*
 * Handles taps on order rating notifications. The companion builders pack an
 * OrderRateNotificationModel into intents addressed to this receiver. onReceive unpacks the model
 * and dismisses the notification unless the tap came from an active order. It then either opens
 * the order in the dashboard or routes the star rating by its value.
 */
package ru.dramerex.android.feature.push

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.push.di.PushNotificationComponent

class OrderRateReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Key under which both builders store the model and onReceive reads it back.
         */
        private const val MODEL_KEY = "MODEL_KEY"
        const val ROOT_CLICK = "ROOT_CLICK"
        const val ACTIVE_ORDER_ROOT_CLICK = "ACTIVE_ORDER_ROOT_CLICK"

        /**
         * Returns a plain Intent that the caller wraps. The action is the rate as text, so star
         * intents differ by action and Intent equality keeps their pending intents apart.
         */
        fun createStarClickIntent(
            context: Context,
            orderId: String,
            rate: Int,
            pushId: Int
        ): Intent {
            return Intent(context, OrderRateReceiver::class.java)
                .putExtra(MODEL_KEY, OrderRateNotificationModel(orderId, rate, pushId))
                .setAction(rate.toString())
        }

        fun createRootClickIntent(
            context: Context,
            orderId: String,
            pushId: Int
        ): PendingIntent {
            // The rate is 0 because root clicks are dispatched by action and never read it.
            val intent = Intent(context, OrderRateReceiver::class.java)
                .putExtra(MODEL_KEY, OrderRateNotificationModel(orderId, 0, pushId))
                .setAction(ROOT_CLICK)

            // The push id as request code gives each notification its own pending intent
            // identity. FLAG_UPDATE_CURRENT therefore only refreshes extras for the same push id.
            return PendingIntent.getBroadcast(
                context,
                pushId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * Stays false when the application is not DramerexApplication, so injection is retried on
     * the next broadcast.
     */
    private var isInjected = false

    override fun onReceive(context: Context, intent: Intent) {
        if (!isInjected) this.inject(context)

        // A missing or foreign extra ends handling here, before the notification is cancelled.
        val model = intent.getSerializableExtra(MODEL_KEY) as? OrderRateNotificationModel
            ?: return

        //Убираем уведомление, кроме клика по активному заказу
        if (intent.action != ACTIVE_ORDER_ROOT_CLICK) {
            NotificationManagerCompat.from(context).cancel(model.pushId)
        }

        // Example: a star intent with action "2" cancels the notification and falls to else.
        // onStarClicked then sends rate 2 into the 1..3 branch.
        when (intent.action) {
            ROOT_CLICK, ACTIVE_ORDER_ROOT_CLICK -> this.onRootClicked(context, model)
            else -> this.onStarClicked(context, model)
        }
    }

    private fun onRootClicked(context: Context, model: OrderRateNotificationModel) {
        context.startActivity(
            DashboardActivity
                .createProfileOrderPendingIntent(context, model.orderId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun onStarClicked(context: Context, model: OrderRateNotificationModel) {
        this.onReceive(context, model.orderId, model.rate, model.pushId)
    }

    private fun inject(context: Context) {
        val app = context.applicationContext as? DramerexApplication ?: return
        PushNotificationComponent.init(app.applicationProvider).inject(this)
        this.isInjected = true
    }

    private fun onReceive(context: Context, orderId: String, rate: Int, pushId: Int) {
        // Rates outside 1..5, such as 0, match no branch and are ignored.
        when (rate) {
            in 1..3 -> this.onLowRateReceived(context, orderId, rate)
            in 4..5 -> this.onHighRateReceived(orderId, rate)
        }
    }

    private fun onHighRateReceived(orderId: String, rate: Int) {
    }

    private fun onLowRateReceived(context: Context, orderId: String, rate: Int) {
    }
}
