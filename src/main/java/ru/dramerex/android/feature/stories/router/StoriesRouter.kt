/*
 * Performs the stories sheet's navigation through the current activity: it removes the sheet
 * dialog by its class name and starts the dashboard with a deep link.
 */
package ru.dramerex.android.feature.stories.router

import android.net.Uri
import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.stories.bottomsheet.StoriesBottomSheet

class StoriesRouter @Inject constructor() : BaseRouter() {

    fun dismissBottomSheet() {
        getActivity {
            it.dismissDialog(StoriesBottomSheet::class.java.name)
        }
    }

    fun openDeeplink(uri: Uri) {
        getActivity {
            // Starts the dashboard with an intent built from the uri, passing null as the third
            // argument.
            it.startActivity(
                DashboardActivity.createDeeplinkIntent(
                    it,
                    uri,
                    null,
                )
            )
        }
    }

}
