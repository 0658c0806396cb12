/*
 * Presenter for the web page screen; once the view exists it hands the injected model's url to the
 * view to load, and it does no routing of its own.
 */
package ru.dramerex.android.feature.club.points.fragment.presenter

import javax.inject.Inject
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.club.points.fragment.di.LoyaltyClubPointsModel
import ru.dramerex.android.feature.club.points.fragment.router.LoyaltyClubPointsWebViewFragmentRouter
import ru.dramerex.android.feature.club.points.fragment.view.LoyaltyClubPointsWebViewFragmentView

class LoyaltyClubPointsWebViewFragmentPresenter @Inject constructor(
    private val model: LoyaltyClubPointsModel
) : BaseRoutingPresenter<LoyaltyClubPointsWebViewFragmentView, LoyaltyClubPointsWebViewFragmentRouter>() {

    override fun onViewCreated() {
        super.onViewCreated()
        // The url is passed on as given, with no checks made here.
        view.populateWebView(model.url)
    }
}
