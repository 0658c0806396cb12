/*
 * Checks the restaurant's route button: with two navigation packages registered as installed, the
 * sheet offers options for those and not for a third. Picking one starts an ACTION_VIEW intent
 * bound to that package with a directions URL, and the sheet then closes.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet

import android.content.Intent
import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class SelectNavigationAppBottomSheetTest {

    @Test
    fun routeButtonOffersTheInstalledNavigationAppsAndOpensTheChosenOne() {
        val application = RuntimeEnvironment.getApplication()
        // The shadow package manager knows only packages registered this way; the test expects the
        // sheet to list options for these two and none for a package left out.
        listOf("com.google.android.apps.maps", "com.waze").forEach { name ->
            shadowOf(application.packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        AppDriver.launch("https://cafe.example/restaurants/1")
        AppDriver.idleUntil { "Проложить маршрут" in AppDriver.texts() }

        AppDriver.click("Проложить маршрут")
        AppDriver.idleUntil { "Открыть в Google Картах" in AppDriver.texts() }
        assertTrue("Открыть в Waze" in AppDriver.texts())
        assertFalse("Открыть в Яндекс Картах" in AppDriver.texts())

        AppDriver.click("Открыть в Google Картах")
        // Peeking leaves the intent queued, unlike the nextStartedActivity call that
        // AppDriver.follow uses to drain it.
        val route = shadowOf(application).peekNextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, route.action)
        assertEquals("com.google.android.apps.maps", route.`package`)
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=55.7652,37.604", route.dataString)
        AppDriver.idleUntil { "Открыть в Google Картах" !in AppDriver.texts() }
    }
}
