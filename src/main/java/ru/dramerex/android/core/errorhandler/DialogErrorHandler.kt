/*
 * Presents errors for one activity. Network errors open NetworkErrorActivity, and other errors
 * open an ErrorDialog unless showOnlyNetworkError is set. The showDialog overloads run in
 * sequence: the first adds the close action, the second looks up the activity, and the third picks
 * the screen. Every activity access goes through doWithActivity, so errors that arrive after the
 * activity is gone or while it is not resumed are dropped.
 */
package ru.dramerex.android.core.errorhandler

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import java.lang.ref.WeakReference

import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.dialog.ErrorDialog
import ru.dramerex.android.v2.feature.error.connection.NetworkErrorActivity

class DialogErrorHandler(
    errorMessageBuilder: ErrorMessageBuilder,
    activity: FragmentActivity,
    private val shouldCloseActivity: Boolean,
    private val showOnlyNetworkError: Boolean
) : BaseErrorHandler(errorMessageBuilder) {

    /**
     * The activity is held weakly, so a handler that is kept around does not keep the activity
     * alive.
     */
    private val activityRef: WeakReference<FragmentActivity> = WeakReference(activity)

    override fun handleError(throwable: Throwable, message: String, isNetworkError: Boolean) {
        showDialog(throwable, message, isNetworkError)
    }

    private fun showDialog(throwable: Throwable, message: String, isNetworkError: Boolean) {
        showDialog(
            throwable = throwable,
            message = message,
            isNetworkError = isNetworkError,
            onDialogCloseAction = {
                if (shouldCloseActivity) {
                    // The activity is looked up again when the button is pressed, so onBackPressed
                    // runs only if the activity is still present and resumed.
                    doWithActivity { activity ->
                        activity.onBackPressed()
                    }
                }
            })
    }

    private fun showDialog(
        throwable: Throwable,
        message: String,
        isNetworkError: Boolean,
        onDialogCloseAction: () -> Unit
    ) {
        doWithActivity { activity ->
            showDialog(activity, throwable, message, isNetworkError, onDialogCloseAction)
        }
    }

    private fun showDialog(
        activity: FragmentActivity,
        throwable: Throwable,
        message: String,
        isNetworkError: Boolean,
        onDialogCloseAction: () -> Unit
    ) {
        when {
            // Network errors always take this branch, whatever showOnlyNetworkError is set to.
            isNetworkError -> NetworkErrorActivity.startActivity(activity, throwable)

            // When showOnlyNetworkError is true, non-network errors show nothing.
            !showOnlyNetworkError -> ErrorDialog.newInstance(
                title = null,
                message = message,
                buttonTitle = null,
                isCancelable = false
            )
                .apply {
                    // A null title and button text make ErrorDialog use its default resources.
                    setOnCloseAction(onDialogCloseAction)
                }
                .show(activity.supportFragmentManager)
        }
    }

    private fun doWithActivity(action: (FragmentActivity) -> Unit) {
        activityRef.get()?.let { activity ->
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                action.invoke(activity)
            }
        }
    }
}
