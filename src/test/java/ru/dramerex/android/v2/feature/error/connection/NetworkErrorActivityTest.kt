package ru.dramerex.android.v2.feature.error.connection

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class NetworkErrorActivityTest {

    @Test
    fun serverDownAtStartShowsErrorScreenAndRetryReachesHome() {
        AppDriver.backend.state().unavailable = true
        try {
            AppDriver.launch()
            AppDriver.idleUntil { AppDriver.current is NetworkErrorActivity && "Что–то пошло не так" in AppDriver.texts() }
        } finally {
            AppDriver.backend.state().unavailable = false
        }

        // Each failed call opened the screen; the system keeps one (REORDER_TO_FRONT), the host
        // stacks them, so the retry is tapped on each in turn.
        while (AppDriver.current is NetworkErrorActivity) {
            val screen = AppDriver.current
            AppDriver.click("Повторить")
            AppDriver.idleUntil { AppDriver.current !== screen }
        }
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Сырники со сметаной" in AppDriver.texts() }
    }
}
