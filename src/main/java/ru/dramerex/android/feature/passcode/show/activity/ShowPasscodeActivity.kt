/*
 * Screen that displays a passcode handed in through its intent. startActivity stores a
 * ShowPasscodeModel as a serializable extra under MODEL_KEY. inject reads it back and builds
 * ShowPasscodeComponent with it, so the injected view and presenter can receive the model.
 */
package ru.dramerex.android.feature.passcode.show.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.mvp.activity.BaseActivity
import ru.dramerex.android.feature.passcode.show.di.ShowPasscodeComponent
import ru.dramerex.android.feature.passcode.show.presenter.ShowPasscodePresenter
import ru.dramerex.android.feature.passcode.show.view.ShowPasscodeView

class ShowPasscodeActivity : BaseActivity<ShowPasscodeView, ShowPasscodePresenter>() {

    override fun inject(applicationProvider: ApplicationProvider) {
        // Requires the activity to have been started through startActivity; without the extra, the
        // cast throws during injection.
        val model = (intent.getSerializableExtra(MODEL_KEY) as ShowPasscodeModel)
        ShowPasscodeComponent.init(applicationProvider, model).inject(activity = this)
    }

    override fun getLayoutId(): Int = R.layout.activity_show_passcode

    companion object {

        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * The only place the extra is written, so callers should open the screen through this
         * method.
         */
        fun startActivity(context: FragmentActivity, model: ShowPasscodeModel) {
            val intent = Intent(context, ShowPasscodeActivity::class.java)
                    .putExtra(MODEL_KEY, model)
            context.startActivity(intent)
        }
    }
}
