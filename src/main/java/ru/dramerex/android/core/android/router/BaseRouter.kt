/*
 * Provides shared navigation that keeps the FragmentActivity from bindToActivity until unbind.
 * Every action goes through getActivity or getResumedActivity. An action is silently dropped when
 * no activity is bound. getResumedActivity also drops it unless the lifecycle is RESUMED, so
 * callers must bind before navigating.
 */
package ru.dramerex.android.core.android.router

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import ru.dramerex.android.core.android.mvp.activity.ContextWrapper
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.feature.auth.bottomsheet.AuthBottomSheet
import ru.dramerex.android.feature.auth.bottomsheet.OnAuthSuccessCallback

abstract class BaseRouter : IRouter, IAuthRouter {

	private var activity: FragmentActivity? = null

	protected fun getActivity(action: (FragmentActivity) -> Unit) {
		activity?.let(action)
	}

	/**
	 * Unlike getActivity, this skips the action when the activity is bound but paused, stopped or
	 * not yet resumed.
	 */
	protected fun getResumedActivity(action: (FragmentActivity) -> Unit) {
		activity?.let {
			if (it.lifecycle.currentState == Lifecycle.State.RESUMED) {
				action(it)
			}
		}
	}

	override fun bindToActivity(activity: ContextWrapper) {
		this.activity = activity.activity
	}

	override fun unbind() {
		activity = null
	}

	override fun finish() {
		getActivity {
			val fm = it.supportFragmentManager
			// If the back stack holds entries, only the top one is popped. An empty stack finishes
			// the activity itself.
			if (fm.backStackEntryCount != 0) {
				fm.popBackStack()
			} else {
				it.finish()
			}
		}
	}

	override fun showSignInScreen(afterAuthAction: () -> Unit) {
		getActivity { fa ->
			if (fa.supportFragmentManager.findFragmentByTag(AuthBottomSheet::class.java.name) == null) {
				AuthBottomSheet.newInstance()
						.apply {
							setAuthCallback(object : OnAuthSuccessCallback {
								override fun onAuthSuccess() {
									afterAuthAction()
								}
							})
						}.show(fa.supportFragmentManager)
			}
		}
	}
}
