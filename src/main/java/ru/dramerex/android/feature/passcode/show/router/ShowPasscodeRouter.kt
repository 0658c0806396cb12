/*
 * Opens the passcode scanning screen from the current one.
 */
package ru.dramerex.android.feature.passcode.show.router

import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.feature.passcode.scan.activity.ScanPasscodeActivity

class ShowPasscodeRouter @Inject constructor() : BaseRouter() {

  fun showScanPasscodeScreen() {
    // The launch runs only inside this callback, and it uses the activity that the callback
    // receives.
    getActivity {
      ScanPasscodeActivity.startActivity(it)
    }
  }
}
