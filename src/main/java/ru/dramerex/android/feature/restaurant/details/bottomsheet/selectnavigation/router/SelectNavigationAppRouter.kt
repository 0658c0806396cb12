/*
 * Carries out presenter requests on the current activity: it launches the chosen navigation app
 * and closes the picker, which it finds by the bottom sheet's class name.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.router

import android.content.Intent
import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppBottomSheet

class SelectNavigationAppRouter @Inject constructor() : BaseRouter() {

    fun showNavigationApp(intent: Intent) {
        getActivity { activity ->
            // Failures to start the navigation app are ignored
            runCatching {
                activity.startActivity(intent)
                // Runs only after startActivity returns, so a failed launch leaves the sheet open.
                activity.dismissDialog(SelectNavigationAppBottomSheet::class.java.name)
            }
        }
    }

    fun dismiss() = getActivity { activity ->
        activity.dismissDialog(SelectNavigationAppBottomSheet::class.java.name)
    }
}
