/*
 * Hosts a single web page whose address comes from a serialized model. newInstance stores the
 * model in the arguments bundle, inject reads it back and builds the component with it, and the
 * component then fills in the presenter. getLayoutId fixes the screen's layout.
 */
package ru.dramerex.android.feature.club.points.fragment.fragment

import android.os.Bundle
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.fragment.BaseActivity
import ru.dramerex.android.feature.club.points.fragment.di.LoyaltyClubPointsModel
import ru.dramerex.android.feature.club.points.fragment.di.LoyaltyClubPointsWebViewFragmentComponent
import ru.dramerex.android.feature.club.points.fragment.presenter.LoyaltyClubPointsWebViewFragmentPresenter
import ru.dramerex.android.feature.club.points.fragment.view.LoyaltyClubPointsWebViewFragmentView

class LoyaltyClubPointsWebViewFragment : BaseActivity<LoyaltyClubPointsWebViewFragmentPresenter, LoyaltyClubPointsWebViewFragmentView>() {

    companion object {
        private const val MODEL_KEY = "MODEL_KEY"

        fun newInstance(model: LoyaltyClubPointsModel): LoyaltyClubPointsWebViewFragment =
            LoyaltyClubPointsWebViewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(MODEL_KEY, model)
                }
            }
    }

    override fun inject(applicationProvider: ApplicationProvider) {
        // Needs the arguments written by newInstance; if they or the model key are missing, the
        // cast fails and inject throws.
        val model = arguments?.getSerializable(MODEL_KEY) as LoyaltyClubPointsModel

        LoyaltyClubPointsWebViewFragmentComponent.init(applicationProvider, model)
            .inject(this)
    }

    override val layoutId: Int = R.layout.fragment_loyalty_points_webview
}
