package ru.dramerex.android.v2.state

import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.dramerex.android.core.di.state.StateProviderEntryPoint
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.v2.feature.splash.SplashActivity

/** The shared state's loading rules (v2/state), from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class InteractorsTest {

    private val server get() = AppDriver.backend.state()

    /** The interactors as the app's Hilt root holds them. */
    private fun interactors() = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), StateProviderEntryPoint::class.java)

    /** Runs [block] while the server answers calls to paths ending in [path] with [status]. */
    private fun failing(path: String, status: Int, block: () -> Unit) {
        server.failing[path] = status
        try {
            block()
        } finally {
            server.failing.remove(path)
        }
    }

    private fun home() = AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Все блюда" in AppDriver.texts() }

    /** ProfileInteractor: a 401 on the profile wipes the stored session, so the start goes on signed out. */
    @Test
    fun sessionEndedElsewhereStartsSignedOut() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.api("POST", "auth/logout/", token, "{}")
        val from = server.requests().size

        AppDriver.launch()
        home()
        AppDriver.tab(3)
        AppDriver.idleUntil { "Введите номер телефона" in AppDriver.texts() }
        assertTrue("GET /api/v5/auth/me/" in server.requests().drop(from))
    }

    /** ReferencesInteractor: a list that fails to load keeps the start waiting (with the error) until a retry loads it. */
    @Test
    fun failedReferenceListHoldsTheStartUntilRetried() {
        failing("/refs/allergen/", 404) {
            AppDriver.launch()
            AppDriver.idleUntil { "Не удалось загрузить необходимые данные. Пожалуйста, попробуйте позже" in AppDriver.texts() }
            AppDriver.step(11_000) // past the splash video's fallback
            assertTrue(AppDriver.current is SplashActivity)
        }

        AppDriver.click("ПОВТОРИТЬ")
        home()
    }

    /** ReferencesInteractor: a failed refresh keeps the lists already loaded. */
    @Test
    fun failedRefreshKeepsTheLoadedLists() {
        AppDriver.launch()
        home()
        val refs = interactors().provideReferencesInteractor()
        val restaurants = refs.state.restaurants
        assertTrue(restaurants.isNotEmpty())

        failing("/refs/restaurant/", 500) { runBlocking { refs.updateRefsSuspendable() } }

        assertNotNull(refs.state.throwable)
        assertEquals(restaurants, refs.state.restaurants)
        assertTrue(refs.state.isFirstLoadSuccessfully)
    }

    /** SettingsInteractor: user settings refused with a 4xx count as loaded (none), so the start goes on. */
    @Test
    fun refusedUserSettingsDoNotHoldTheStart() {
        val from = server.requests().size
        failing("/settings/user/", 403) {
            AppDriver.launch()
            home()
        }
        assertTrue("GET /api/v5/settings/user/" in server.requests().drop(from))
    }

    /** OrdersInteractor: once the server says there is no next page, loading more asks for nothing. */
    @Test
    fun historyPagingStopsAtTheLastPage() {
        AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.launch()
        home()
        val orders = interactors().provideOrdersInteractor()
        val from = server.requests().size

        runBlocking {
            orders.refreshOrderHistory()
            orders.loadNextHistoryPage()
        }

        val asked = server.requests().drop(from)
        assertTrue(asked.toString(), "GET /api/v5/order/?page=1" in asked && asked.none { it.startsWith("GET /api/v5/order/?page=2") })
    }
}
