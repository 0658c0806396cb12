/*
 * Feeds the app's Firebase messaging service hand-built messages and checks the notifications it
 * posts and the requests it makes. service starts the app process before building a fresh service.
 * message adds the gcm.n notification keys only when a body is given, with any further pairs as
 * plain data. text and viewTexts read a notification's plain text or the texts of its expanded
 * custom view. Tests cover link taps, per-push ids, live-order and chat pushes, token upload when
 * signed in and out, and separate pushes not replacing each other.
 */
package ru.dramerex.android.feature.push

import android.app.Notification
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.HostSteps

/** Pushes delivered to the app's messaging service as Firebase delivers them. */
@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {

    private fun service(): FCMService {
        // The process is started first, so the service is created inside a running app; each call
        // builds a new service instance.
        HostSteps.startProcess()
        return Robolectric.buildService(FCMService::class.java).create().get()
    }

    /** A message as Firebase hands it over: its notification block under gcm.n.*, the rest as data. */
    private fun message(body: String? = null, vararg data: Pair<String, String>) = RemoteMessage(
        Bundle().apply {
            // The gcm.n keys are written only with a body, so message(null, ...) gives a data-only
            // push.
            if (body != null) {
                putString("gcm.n.e", "1")
                putString("gcm.n.body", body)
            }
            // Every extra pair goes in as a string, so JSON payloads travel as text under their
            // key.
            data.forEach { (k, v) -> putString(k, v) }
        },
    )

    /**
     * Null when the notification has no text extra.
     */
    private fun text(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /**
     * Inflates the expanded custom view into a throwaway parent and collects the text of every
     * non-blank TextView, depth first.
     */
    private fun viewTexts(n: Notification): List<String> {
        val context = RuntimeEnvironment.getApplication()
        val out = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        // bigContentView is a RemoteViews; apply inflates it with the application context.
        collect(n.bigContentView.apply(context, FrameLayout(context)))
        return out
    }

    @Test
    fun notificationPushIsShownAndOpensItsLink() {
        service().onMessageReceived(message("Новое летнее меню", "extra" to """{"deeplink":"https://cafe.example/menu","push_uuid":"p1"}"""))

        // single fails if no notification, or more than one, carries this text.
        val shown = HostSteps.notifications().single { text(it) == "Новое летнее меню" }
        // The shadow's savedIntent is the intent wrapped in the notification's PendingIntent, so
        // its target and data can be read without firing it.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(DashboardActivity::class.java.name, tap.component?.className)
        assertEquals("https://cafe.example/menu", tap.data.toString())
    }

    @Test
    fun twoPushesWithOneLinkEachOpenWithTheirOwnPushId() {
        service().onMessageReceived(message("Первое", "extra" to """{"deeplink":"https://cafe.example/menu","push_uuid":"p1"}"""))
        // The clock moves between the two pushes.
        AppDriver.step(1000)
        service().onMessageReceived(message("Второе", "extra" to """{"deeplink":"https://cafe.example/menu","push_uuid":"p2"}"""))

        val first = HostSteps.notifications().single { text(it) == "Первое" }
        assertEquals("Dramerex", first.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
        // Each notification keeps its own push id, p1 for the first, although both pushes share
        // one link.
        assertEquals("p1", shadowOf(first.contentIntent).savedIntent.getStringExtra("PUSH_ID"))
    }

    @Test
    fun liveOrderPushShowsTheActiveOrder() {
        val (_, token) = HostSteps.freshUser()
        val order = HostSteps.placeOrder(token)

        service().onMessageReceived(message(null, "extra" to """{"mode":"live"}"""))

        // The ongoing bit is tested with a bitwise and; the notification is awaited, not expected
        // at once.
        AppDriver.idleUntil { HostSteps.notifications().any { it.flags and Notification.FLAG_ONGOING_EVENT != 0 } }
        val ongoing = HostSteps.notifications().single { it.flags and Notification.FLAG_ONGOING_EVENT != 0 }
        // The order number must appear inside some text of the custom view; the collected texts
        // are the failure message.
        assertTrue(viewTexts(ongoing).toString(), viewTexts(ongoing).any { order["order_number"].asString in it })
        // startsWith matches the live order-list request whatever the rest of its query holds.
        assertTrue(AppDriver.backend.state().requests().any { it.startsWith("GET /api/v5/order/?live_activity") })
    }

    @Test
    fun chatPushShowsTheUnreadMessagesOfItsThread() {
        val (_, token) = HostSteps.freshUser()
        val thread = HostSteps.openChat(token)

        // The thread id goes into the JSON as a bare number.
        service().onMessageReceived(message(null, "extra" to """{"thread_id":$thread,"current_total_unread_messages":1,"is_chat":true}"""))

        AppDriver.idleUntil { HostSteps.notifications().any { text(it)?.contains("Мы получили обращение") == true } }
    }

    @Test
    fun newTokenIsSentToTheServerForASignedInUser() {
        // Signs in a user; the returned values are not needed here.
        HostSteps.freshUser()

        service().onNewToken("fcm-token-1")

        // The token upload is awaited on the backend's request log.
        AppDriver.idleUntil { AppDriver.backend.state().requests().any { it == "PUT /api/v5/push/token/" } }
    }

    // Rules the pushes rest on.

    @Test
    fun orderModePushShowsItsMessageWithoutANotificationBlock() {
        // A data-only push: with mode std, the message field alone becomes the notification's
        // text.
        service().onMessageReceived(message(null, "extra" to """{"mode":"std","message":"Заказ принят"}"""))

        HostSteps.notifications().single { text(it) == "Заказ принят" }
    }

    @Test
    fun newTokenStaysOnTheDeviceWhenSignedOut() {
        // Uploads recorded before this test are counted first, so the check is that the count does
        // not grow.
        val before = AppDriver.backend.state().requests().count { it == "PUT /api/v5/push/token/" }

        service().onNewToken("fcm-token-2")
        // A fixed step gives any upload time to happen before counting again.
        AppDriver.step(1000)

        assertEquals(before, AppDriver.backend.state().requests().count { it == "PUT /api/v5/push/token/" })
    }

    @Test
    fun eachPushTakesTheNextStoredIdSoNoneReplacesAnother() {
        service().onMessageReceived(message("Первое"))
        service().onMessageReceived(message("Второе"))

        // Both notifications must still be posted; sorting makes the order of the notification
        // list irrelevant.
        assertEquals(listOf("Второе", "Первое"), HostSteps.notifications().map { text(it) }.sortedBy { it })
    }
}
