/*
 * Opens the delivery zones from the profile tab and checks that tapping a zone on the map shows
 * its price. The WebView is sent to the zones link with AppDriver.goTo. The test then waits for
 * both the map's hint and the zone request to the backend, taps the MapView's centre and expects
 * one of two prices.
 */
package ru.dramerex.android.v2.feature.deliveryzones

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.alneria.sdk.map.MapView
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class DeliveryZonesActivityTest {

    @Test
    fun profileDeliveryZonesShowThePriceOfTheTappedZone() {
        AppDriver.signIn("+79991310004")
        AppDriver.launch()
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Все блюда" in AppDriver.texts() }
        AppDriver.tab(3)
        AppDriver.idleUntil { "Зоны доставки" in AppDriver.texts() }
        AppDriver.click("Зоны доставки")
        AppDriver.idleUntil { AppDriver.current is DeliveryZonesActivity && "Доставка" in AppDriver.texts() }

        // The delivery page's link to the zones opens the map.
        val web = find<WebView>(AppDriver.current.window.decorView)!!
        val link = "https://cafe.example/delivery/zones"
        AppDriver.goTo(web, link)
        AppDriver.idleUntil { "Нажмите на зону, чтобы узнать цену" in AppDriver.texts() }
        // Awaited as well as the hint, so the tap comes after the zones were requested.
        AppDriver.idleUntil { "GET /api/v5/refs/deliveryzone/" in AppDriver.backend.state().requests() }

        val map = find<MapView>(AppDriver.current.window.decorView)!!
        tap(map, map.width / 2f, map.height / 2f)
        AppDriver.idleUntil { "Стоимость доставки" in AppDriver.texts() }
        // Either price passes; the test does not fix which zone the centre falls in.
        assertTrue(AppDriver.texts().toString(), AppDriver.texts().any { it == "199 ₽" || it == "349 ₽" })
    }

    /**
     * First match in the depth-first walk of all, or null; callers use !!, so a missing view fails
     * the test at that line.
     */
    private inline fun <reified T : View> find(view: View): T? = all(view).filterIsInstance<T>().firstOrNull()

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun tap(view: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppDriver.step(100)
    }
}
