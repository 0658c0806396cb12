/*
 * Cold start: launch() without a link must return the splash activity first. The test then waits
 * for the dashboard to show server data, and checks its sections and that at least one v5 API
 * request was made.
 */
package ru.dramerex.android.v2.feature.splash

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun coldStartFromLauncherShowsHomeFilledFromServer() {
        // launch returns the activity it started, which must be the splash before any loading
        // finishes.
        assertTrue(AppDriver.launch() is SplashActivity)

        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Сырники со сметаной" in AppDriver.texts() }

        assertTrue(AppDriver.texts().containsAll(listOf("Новинки", "Все блюда")))
        assertTrue(AppDriver.backend.state().requests().any { it.contains("/api/v5/") })
    }
}
