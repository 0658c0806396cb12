/*
 * Supplies the two pages of the loyalty-points pager. Each page position is mapped to a
 * LoyaltyPointsTab, and that tab decides which of the two constructor URLs is wrapped in a new
 * web-view fragment. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible page's fragment
 * is resumed, while the other page stays at most started. Positions other than 0 and 1 throw
 * NotImplementedError.
 */
package ru.dramerex.android.feature.club.points.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.dramerex.android.feature.club.points.fragment.di.LoyaltyClubPointsModel
import ru.dramerex.android.feature.club.points.fragment.fragment.LoyaltyClubPointsWebViewFragment

internal class LoyaltyPointsViewPagerAdapter(
    fragmentManager: FragmentManager,
    private val collectPointUrl: String,
    private val spendPointUrl: String,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    //Override getCount() to return the number of pages.
    override fun getCount(): Int = 2

    //Override getItem(int) to return a Fragment to add to the ViewPager.
    override fun getItem(position: Int): Fragment = getFragment(
        loyaltyPointsTab = LoyaltyPointsTab.fromPosition(position)
            ?: throw NotImplementedError(),
    )

    /**
     * The `when` is exhaustive over the enum, so a new tab will not compile until it gets a URL
     * here. getCount must also be raised to match.
     */
    private fun getFragment(loyaltyPointsTab: LoyaltyPointsTab): Fragment = when (loyaltyPointsTab) {
        LoyaltyPointsTab.COLLECT -> LoyaltyClubPointsWebViewFragment.newInstance(
            model = LoyaltyClubPointsModel(url = collectPointUrl),
        )

        LoyaltyPointsTab.SPEND -> LoyaltyClubPointsWebViewFragment.newInstance(
            model = LoyaltyClubPointsModel(url = spendPointUrl),
        )
    }
}
