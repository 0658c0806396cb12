/*
 * Routes the scan screen; finishAffinity closes the host activity and every activity beneath it in
 * its task.
 */
package ru.dramerex.android.feature.passcode.scan.router

import ru.dramerex.android.core.android.router.BaseRouter
import javax.inject.Inject

class ScanPasscodeRouter @Inject constructor() : BaseRouter() {

    fun finishAffinity() {
        getActivity { it.finishAffinity() }
    }
}
