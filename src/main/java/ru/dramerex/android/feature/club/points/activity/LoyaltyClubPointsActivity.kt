/*
 * Opens the loyalty points screen and builds its dependency graph from a single Boolean flag.
 * startActivity packs the flag into the Intent, and inject reads it back and passes it to
 * LoyaltyClubPointsComponent.init, which then injects this activity.
 */
package ru.dramerex.android.feature.club.points.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.mvp.activity.BaseActivity
import ru.dramerex.android.feature.club.points.di.LoyaltyClubPointsComponent
import ru.dramerex.android.feature.club.points.presenter.LoyaltyClubPointsPresenter
import ru.dramerex.android.feature.club.points.view.LoyaltyClubPointsView

class LoyaltyClubPointsActivity : BaseActivity<LoyaltyClubPointsView, LoyaltyClubPointsPresenter>() {

    companion object {
        private const val FIRST_TAB_KEY = "FIRST_TAB_KEY"

        fun startActivity(context: FragmentActivity, firstTab: Boolean) {
            val intent = Intent(context, LoyaltyClubPointsActivity::class.java)
                    .putExtra(FIRST_TAB_KEY, firstTab)
            context.startActivity(intent)
        }
    }

    override fun inject(applicationProvider: ApplicationProvider) {
        // getSerializableExtra returns the boxed Boolean stored by startActivity; the cast needs
        // the extra to be present, so the screen must be opened through startActivity.
        val firstTab = intent.getSerializableExtra(FIRST_TAB_KEY) as Boolean
        LoyaltyClubPointsComponent.init(applicationProvider, firstTab).inject(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_loyalty_points
}
