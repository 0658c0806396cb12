package ru.dramerex.android.testing

import android.app.NotificationManager
import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps for the host entry points' tests: what another device or the server does meanwhile. */
object HostSteps {

    /**
     * The app's process starts as for a push, a broadcast or a widget: the backend first, so that
     * the app's base URL setting names it before anything reads it.
     */
    fun startProcess() {
        AppDriver.backend
        AppDriver.startProcess()
    }

    /** A fresh user signed in on the device; returns the phone and the token. */
    fun freshUser(): Pair<String, String> {
        val phone = AppDriver.freshPhone()
        return phone to AppDriver.signIn(phone)
    }

    /** A pickup order of [sku] for tomorrow noon, placed and to be paid in cash; returns the order. */
    fun placeOrder(token: String, sku: Int = 1001): JsonObject {
        AppDriver.api("PUT", "cart/?delivery_type=pickup&delivery_from=1", token, """[{"sku":$sku,"count":1}]""")
        val time = LocalDate.now().plusDays(1).toString() + "T12:00:00"
        val order = JsonParser.parseString(AppDriver.api("POST", "order/", token, """{"delivery_type":"pickup","delivery_time":"$time"}""")).asJsonObject
        return JsonParser.parseString(AppDriver.api("POST", "order/${order["pk"].asLong}/pay/", token, """{"payment_type":"0"}""")).asJsonObject
    }

    /** A support thread with one unread message from support; returns its id. */
    fun openChat(token: String): Long {
        AppDriver.api("POST", "chat/message/", token, """{"text":"Где мой заказ?"}""")
        return JsonParser.parseString(AppDriver.api("GET", "chat/", token)).asJsonObject["results"].asJsonArray[0].asJsonObject["id"].asLong
    }

    /** The notifications in the status bar. */
    fun notifications() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
}
