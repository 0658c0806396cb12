/*
 * Starts the activity for a given intent from the router's current activity, used for the web
 * screen's button.
 */
package ru.dramerex.android.feature.web.screen.router

import android.content.Intent
import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter

class WebRouter @Inject constructor() : BaseRouter() {

    fun showScreen(intent: Intent) {
        getActivity {
            it.startActivity(intent)
        }
    }

}
