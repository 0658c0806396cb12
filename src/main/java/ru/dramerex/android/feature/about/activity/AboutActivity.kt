/*
 * Hosts the about screen. It supplies its layout and injects itself through the feature's
 * component, and BaseActivity's generics bind the view and presenter. The companion opens the
 * screen in one call.
 */
package ru.dramerex.android.feature.about.activity

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.mvp.activity.BaseActivity
import ru.dramerex.android.feature.about.di.AboutComponent
import ru.dramerex.android.feature.about.presenter.AboutPresenter
import ru.dramerex.android.feature.about.view.AboutView

class AboutActivity : BaseActivity<AboutView, AboutPresenter>() {

    override fun inject(applicationProvider: ApplicationProvider) {
        // The component is built from the application provider before this activity is injected.
        AboutComponent.init(applicationProvider).inject(this)
    }

    override fun getLayoutId() = R.layout.activity_about

    companion object {

        /**
         * Starts the screen with no extras.
         */
        fun startActivity(context: FragmentActivity) {
            val intent = Intent(context, AboutActivity::class.java)
            context.startActivity(intent)
        }
    }
}
