/*
 * Builds and wires the points screen: a pager with two web pages, a tab bar kept in step with it,
 * a toolbar back button and a club button. Tab clicks go to the presenter, which moves the pager,
 * and each pager move selects the matching tab and refreshes the club button. Window insets become
 * padding on the root view.
 */
package ru.dramerex.android.feature.club.points.view

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.android.mvp.activity.ContextWrapper
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.club.points.presenter.LoyaltyClubPointsPresenter
import ru.dramerex.android.feature.club.points.viewpager.LoyaltyPointsTab
import ru.dramerex.android.feature.club.points.viewpager.LoyaltyPointsViewPagerAdapter

/**
 * Path suffixes added after the base url plus /web; this one leads to the collect page and the
 * next to the spend page.
 */
private const val LOYALTY_COLLECT_POINT = "/webview/by/type/dramerex_club_how_to_collect/"

private const val LOYALTY_SPEND_POINT = "/webview/by/type/dramerex_club_how_to_spend/"

class LoyaltyClubPointsView @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val buildWrapper: BuildWrapper
) : BaseView<LoyaltyClubPointsPresenter>() {

    private val viewPager: ViewPager by bind(R.id.loyalty_points_view_pager)
    private val tabLayout: TabLayout by bind(R.id.loyalty_points_tab_layout)
    private val toolbar: Toolbar by bind(R.id.loyalty_points_toolbar)
    private val clubButton: Button by bind(R.id.loyalty_points_club_button)

    override fun onViewBinded(rootView: View, presenter: LoyaltyClubPointsPresenter) {
        super.onViewBinded(rootView, presenter)
        toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
        clubButton.setOnClickListener { presenter.onClubButtonClicked() }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Moves the tab bar to the page the user swiped to, then updates the club button
                // for the new page.
                tabLayout.getTabAt(position)?.select()
                setButtonVisible()
            }
        })
        ViewCompat.setOnApplyWindowInsetsListener(
            rootView
        ) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Top padding comes from the status bar and bottom padding from the navigation bar,
            // while the existing side padding is kept.
            view.setPadding(view.paddingLeft, systemInsets.top, view.paddingRight, navigationInsets.bottom)
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_background))
            insets
        }
    }

    fun initializeViewPager(contextWrapper: ContextWrapper) {

        // With base url B, the collect page becomes
        // B/web/webview/by/type/dramerex_club_how_to_collect/; because the suffixes begin with
        // a slash, B needs no trailing slash to avoid a double slash.
        val url = buildWrapper.baseUrl.plus("/web")

        viewPager.adapter = LoyaltyPointsViewPagerAdapter(
            contextWrapper.activity.supportFragmentManager,
            url + LOYALTY_COLLECT_POINT,
            url + LOYALTY_SPEND_POINT
        )

        // Adds one tab per enum value in declaration order, and sets the enum's id on each tab so
        // a selection can be mapped back through fromId.
        LoyaltyPointsTab.values().forEach {
            tabLayout.newTab().apply {
                id = it.id
                text = resourcesWrapper.getString(it.stringRes)
                tabLayout.addTab(this)
            }
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // A null tab is ignored, and so is an id that fromId does not recognise.
                tab?.id ?: return
                presenter.onTabSelected(LoyaltyPointsTab.fromId(tab.id) ?: return)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                presenter.onTabSelected(LoyaltyPointsTab.fromId(tab.id) ?: return)
            }

        })
    }

    fun selectTab(tab: LoyaltyPointsTab) {
        // Scrolls to the tab's position with animation; the page change listener then brings the
        // tab bar and the button in line.
        viewPager.setCurrentItem(tab.position, true)
    }

    fun setButtonVisible() {
        // The club button is hidden on the first page and shown on every other page.
        clubButton.visibility = if(viewPager.currentItem == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
