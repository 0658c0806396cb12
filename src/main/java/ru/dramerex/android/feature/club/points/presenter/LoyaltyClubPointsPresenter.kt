/*
 * Drives the points screen: when the view is created it builds the pager, switches to the spend
 * tab when firstTab is false, and sets the club button's visibility. Tab choices are passed back
 * to the view, and the club button opens an external browser.
 */
package ru.dramerex.android.feature.club.points.presenter

import javax.inject.Inject
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.feature.club.points.router.LoyaltyClubPointsRouter
import ru.dramerex.android.feature.club.points.view.LoyaltyClubPointsView
import ru.dramerex.android.feature.club.points.viewpager.LoyaltyPointsTab
import ru.dramerex.android.v2.core.analytics.AnalyticsActions

class LoyaltyClubPointsPresenter @Inject constructor(
    private val settingStorage: SettingStorage,
    private val firstTab: Boolean,
    private val analytics: AnalyticsActions
) : BaseRoutingPresenter<LoyaltyClubPointsView, LoyaltyClubPointsRouter>() {

    override fun onViewCreated() {
        super.onViewCreated()
        view.initializeViewPager(contextWrapper)
        // When firstTab is true, the pager stays on its initial page.
        if (!firstTab) {
            view.selectTab(LoyaltyPointsTab.SPEND)
        }
        view.setButtonVisible()
    }

    fun onTabSelected(tab: LoyaltyPointsTab) {
        view.selectTab(tab)
    }

    fun onClubButtonClicked() {
        // Without a stored club url, the click is ignored and nothing is tracked.
        val educationWebPageUrl = settingStorage.loyaltyClubUrl ?: return
        analytics.trackOpenClub()
        router.showDramerexClubInBrowser(educationWebPageUrl)
    }
}
