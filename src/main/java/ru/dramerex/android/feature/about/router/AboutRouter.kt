/*
 * Navigation for the about screen. It either opens the in-app WebActivity with a prepared
 * WebViewModel or sends a fixed address to whatever app handles ACTION_VIEW. Both go through
 * getActivity to obtain the host activity.
 */
package ru.dramerex.android.feature.about.router

import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.feature.web.screen.model.WebViewModel

class AboutRouter @Inject constructor() : BaseRouter() {

    fun showWebView(model: WebViewModel) {
        getActivity { WebActivity.startActivity(it, model) }
    }

    fun showWebPage() {
        getActivity {
            it.startActivity(
                Intent(Intent.ACTION_VIEW).setData(
                    Uri.parse(
                        UNREAL_MOJO_URL
                    )
                )
            )
        }
    }
}

/**
 * The address that showWebPage opens when the logo is clicked.
 */
private const val UNREAL_MOJO_URL = "https://studio.example/"
