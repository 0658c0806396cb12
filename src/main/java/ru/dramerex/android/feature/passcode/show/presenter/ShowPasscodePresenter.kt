/*
 * Shows the user's passcode and reacts to the screen's two buttons. Once the view exists the
 * presenter hands it the passcode from the model. The primary button closes the screen through the
 * router, and the secondary one asks the router for the scan screen.
 */
package ru.dramerex.android.feature.passcode.show.presenter

import javax.inject.Inject
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.passcode.show.activity.ShowPasscodeModel
import ru.dramerex.android.feature.passcode.show.router.ShowPasscodeRouter
import ru.dramerex.android.feature.passcode.show.view.ShowPasscodeView

class ShowPasscodePresenter @Inject constructor(private val model: ShowPasscodeModel) :
  BaseRoutingPresenter<ShowPasscodeView, ShowPasscodeRouter>() {

  override fun onViewCreated() {
    // The base setup runs first, so the view is ready before it receives the passcode.
    super.onViewCreated()
    view.showPasscode(model.passcode)
  }

  fun onButtonClicked() {
    router.finish()
  }

  fun onSecondaryButtonClicked() {
    router.showScanPasscodeScreen()
  }
}
