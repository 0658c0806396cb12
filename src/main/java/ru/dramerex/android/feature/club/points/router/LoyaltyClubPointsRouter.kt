/*
 * Opens a given address outside the app by starting an ACTION_VIEW intent from the current
 * activity; the url is parsed as it is, with no checks.
 */
package ru.dramerex.android.feature.club.points.router

import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter

class LoyaltyClubPointsRouter @Inject constructor() : BaseRouter() {
    fun showDramerexClubInBrowser(url: String) {
        getActivity {
            it.startActivity(
                Intent(Intent.ACTION_VIEW).setData(
                    Uri.parse(url)
                )
            )
        }
    }
}
