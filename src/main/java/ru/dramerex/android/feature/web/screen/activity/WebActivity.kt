/*
 * Opens the full-screen web screen. startActivity packs the WebViewModel into the intent as a
 * Parcelable extra, and inject reads it back to build the Dagger component that injects this
 * activity. Because both sides cast through Parcelable, the model must implement it.
 */
package ru.dramerex.android.feature.web.screen.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.mvp.activity.BaseActivity
import ru.dramerex.android.feature.web.screen.di.WebComponent
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.feature.web.screen.presenter.WebPresenter
import ru.dramerex.android.feature.web.screen.view.WebView

class WebActivity : BaseActivity<WebView, WebPresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun inject(applicationProvider: ApplicationProvider) {
        // An intent without this extra gives null, and the non-null cast rejects it with an
        // exception.
        val model = intent.getParcelableExtra<Parcelable>(WEB_MODEL_KEY) as WebViewModel
        WebComponent.init(applicationProvider, model).inject(this)
    }

    companion object {
        private const val WEB_MODEL_KEY = "WEB_MODEL_KEY"

        fun startActivity(context: Activity, model: WebViewModel) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra(
                WEB_MODEL_KEY, model as Parcelable))
        }

        /**
         * This overload for FragmentActivity callers builds the same intent as the Activity
         * version.
         */
        fun startActivity(context: FragmentActivity, model: WebViewModel) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra(
                WEB_MODEL_KEY, model as Parcelable))
        }
    }
}
