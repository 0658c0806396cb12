/*
 * From the card tab, opens the how-to-spend page of the points screen. It checks that the pager
 * holds two WebViews, one of which loaded the spending page.
 */
package ru.dramerex.android.feature.club.points.activity

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem.CARD
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.DashSteps

@RunWith(RobolectricTestRunner::class)
class LoyaltyClubPointsActivityTest {

    /**
     * Collects WebViews depth-first through nested ViewGroups; any other kind of view contributes
     * nothing.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun spendPointsFromTheCardTabOpensItsPage() {
        AppDriver.signIn() // a club member
        AppDriver.launch()
        AppDriver.idleUntil { DashSteps.shownTab() == "home" }
        AppDriver.tab(CARD.ordinal)
        AppDriver.idleUntil { "Как тратить баллы" in AppDriver.texts() }
        AppDriver.back() // the card code shown over the tab

        AppDriver.click("Как тратить баллы")
        AppDriver.idleUntil { AppDriver.current is LoyaltyClubPointsActivity && "Как тратить" in AppDriver.texts() }

        val pager = AppDriver.current.findViewById<ViewPager>(R.id.loyalty_points_view_pager)!!
        // The screen is expected to move its pager to the second page, index 1.
        AppDriver.idleUntil { pager.currentItem == 1 }
        val urls = webViews(pager).map { shadowOf(it).lastLoadedUrl }
        // The URL list serves as the failure message.
        assertTrue(urls.toString(), urls.any { it.endsWith("/web/webview/by/type/dramerex_club_how_to_spend/") })
        assertEquals(2, urls.size)
    }
}
