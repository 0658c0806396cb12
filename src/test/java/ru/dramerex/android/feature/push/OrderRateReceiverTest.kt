/*
 * Posts an order-rating push and fires the click actions stored in its expanded view, as the
 * status bar would. ratingPush creates a user whose order is set to status 3, starts the app with
 * frames paused and sends the push through the messaging service. tapTarget pulls the
 * PendingIntent for a view's click out of the RemoteViews internals by reflection. One test checks
 * that tapping the body opens the order on the dashboard; the other checks that a star tap removes
 * the notification.
 */
package ru.dramerex.android.feature.push

import android.app.Notification
import android.app.PendingIntent
import android.os.Bundle
import android.widget.RemoteViews
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.HostSteps

/** The order-rating notification's taps, delivered to the manifest's OrderRateReceiver. */
@RunWith(RobolectricTestRunner::class)
class OrderRateReceiverTest {

    /** A rating push for a delivered order of a fresh user, as the server sends it; returns the order number. */
    private fun ratingPush(): Pair<Long, Notification> {
        val (_, token) = HostSteps.freshUser()
        val order = HostSteps.placeOrder(token)
        // The order's status is set to 3 on the backend before the push arrives.
        AppDriver.backend.state().setOrderStatus(order["pk"].asLong, 3)
        // The app process runs before the service is built, so the push is handled inside it.
        HostSteps.startProcess()
        // As AppDriver.launch does: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // The link is nested under an extra object inside the data key and ends in the order's pk.
        val extra = """{"extra":{"deeplink":"https://cafe.example/profile/order-review/${order["pk"].asLong}"}}"""
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(
            RemoteMessage(Bundle().apply {
                putString("gcm.n.e", "1")
                putString("gcm.n.body", "Как вам заказ?")
                putString("data", extra)
            }),
        )
        // Returns the order_number, not the pk used in the link. The rating notification must be
        // the only one with an expanded view, or single fails.
        return order["order_number"].asLong to HostSteps.notifications().single { it.bigContentView != null }
    }

    /** The broadcast a view of the notification sends when tapped, as the status bar reads it. */
    private fun tapTarget(views: RemoteViews, viewId: Int): PendingIntent =
        ReflectionHelpers.getField<List<Any>>(views, "mActions")
            .filter { ReflectionHelpers.getField<Int>(it, "mViewId") == viewId && it.javaClass.simpleName == "SetOnClickResponse" }
            .map { ReflectionHelpers.getField<PendingIntent>(ReflectionHelpers.getField(it, "mResponse"), "mPendingIntent") }
            .single()

    @Test
    fun tapOnTheRatingNotificationOpensTheOrder() {
        val (number, shown) = ratingPush()

        // Sending the PendingIntent stands in for the status bar delivering the tap on the
        // notification's root view.
        tapTarget(shown.bigContentView, R.id.notification_expanded_root).send()
        AppDriver.follow()

        // The order number is searched for inside any text on screen.
        AppDriver.idleUntil { AppDriver.texts().any { number.toString() in it } }
        assertTrue(AppDriver.current is DashboardActivity)
    }

    @Test
    fun starTapDismissesTheNotification() {
        val (_, shown) = ratingPush()

        // Fires the click target of the five-star view.
        tapTarget(shown.bigContentView, R.id.view_rate_star_five).send()
        AppDriver.follow()

        // Compared with an empty list so that a failure prints the expanded notifications left
        // behind.
        assertEquals(emptyList<Notification>(), HostSteps.notifications().filter { it.bigContentView != null })
    }
}
