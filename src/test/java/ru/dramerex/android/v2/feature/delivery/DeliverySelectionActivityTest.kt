/*
 * Checks that a pickup restaurant picked on the map becomes the cart's restaurant. The first «В
 * корзину» leads to the selection, the pin opens PickRestaurantOnMapActivity, and tapUntil taps
 * the MapView until «Продолжить» shows. After the test returns to the menu, a second add must
 * produce a takeaway cart that names the restaurant that was on screen.
 */
package ru.dramerex.android.v2.feature.delivery

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.alneria.sdk.map.MapView
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2homeSteps
import ru.dramerex.android.v2.feature.delivery.map.PickRestaurantOnMapActivity

@RunWith(RobolectricTestRunner::class)
class DeliverySelectionActivityTest {

    @Test
    fun pickupRestaurantChosenOnTheMapServesTheCart() {
        val token = AppDriver.signIn("+79991310005")
        V2homeSteps.launchToMenu()
        AppDriver.click("В корзину")
        AppDriver.idleUntil { AppDriver.current is DeliverySelectionActivity && "Навынос" in AppDriver.texts() }
        AppDriver.click("Навынос")
        AppDriver.idleUntil { "Кафе на Арбате" in AppDriver.texts() }

        // The pin button beside the list opens the map; a tap on a restaurant's marker picks it.
        V2homeSteps.tapIcon(0)
        // Waits for a laid-out MapView, since tapUntil's grid is bounded by its width and height
        // and taps nothing at size zero.
        AppDriver.idleUntil { AppDriver.current is PickRestaurantOnMapActivity && all(AppDriver.current.window.decorView).any { it is MapView && it.width > 0 } }
        val map = all(AppDriver.current.window.decorView).filterIsInstance<MapView>().first()
        tapUntil(map) { "Продолжить" in AppDriver.texts() }
        // Whichever of the two names the marker selected; the cart is later checked for this one.
        val picked = listOf("Кафе на Тверской", "Кафе на Арбате").first { it in AppDriver.texts() }
        AppDriver.click("Продолжить")
        AppDriver.idleUntil { AppDriver.current !is PickRestaurantOnMapActivity }
        AppDriver.back()
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Сырники со сметаной" in AppDriver.texts() }

        AppDriver.click("В корзину")
        AppDriver.idleUntil { "1 блюдо" in AppDriver.texts() }
        val cart = AppDriver.api("GET", "cart/?cart_type=regular", token)
        assertTrue(cart, cart.contains("\"delivery_type\":\"takeaway\"") && cart.contains("\"name\":\"$picked\""))
    }

    /**
     * Depth-first, parent before children, so the list starts with the root itself.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** Taps the map over a grid, as a user looking for a marker, until [found]. */
    private fun tapUntil(map: View, found: () -> Boolean) {
        // A 20-pixel grid starting at 20, row by row: a 100×60 map gets (20,20) to (80,20), then
        // (20,40) to (80,40), eight taps before the error.
        for (y in 20 until map.height step 20) for (x in 20 until map.width step 20) {
            val now = SystemClock.uptimeMillis()
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
            // Down and then up at one point, 50 ms apart, makes a tap.
            map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
            AppDriver.step(16)
            AppDriver.idleUntil { true }
            if (found()) return
        }
        error("No marker on the map; on screen: ${AppDriver.texts()}")
    }
}
