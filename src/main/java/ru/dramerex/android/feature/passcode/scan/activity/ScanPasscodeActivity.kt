/*
 * Screen that hosts the QR passcode scanner. It supplies the layout and builds its Dagger
 * component to inject itself, and its generic types pair it with ScanPasscodeView and
 * ScanPasscodePresenter. Other screens open it through the companion's startActivity.
 */
package ru.dramerex.android.feature.passcode.scan.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.mvp.activity.BaseActivity
import ru.dramerex.android.feature.passcode.scan.di.ScanPasscodeComponent
import ru.dramerex.android.feature.passcode.scan.presenter.ScanPasscodePresenter
import ru.dramerex.android.feature.passcode.scan.view.ScanPasscodeView

class ScanPasscodeActivity : BaseActivity<ScanPasscodeView, ScanPasscodePresenter>() {

	/**
	 * A new component is built on every call, so no graph is shared between activity instances.
	 */
	override fun inject(applicationProvider: ApplicationProvider) {
		ScanPasscodeComponent.init(applicationProvider).inject(this)
	}

	override fun getLayoutId(): Int = R.layout.activity_scan_passcode

	companion object {

		fun startActivity(context: FragmentActivity) {
			val intent = Intent(context, ScanPasscodeActivity::class.java)
			context.startActivity(intent)
		}
	}
}
