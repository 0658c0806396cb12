/*
 * Sorts a throwable into one outcome for the user. Connectivity or server issues open a network
 * error screen over the current activity. Other errors become a message string for the registered
 * listener, unless the caller asks for network errors only. Call setErrorListener before
 * handleError: with no listener set, the message is built and then dropped.
 */
package ru.dramerex.android.v2.core.android.errorhandler

import javax.inject.Inject
import retrofit2.HttpException
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.throwable.DramerexException
import ru.dramerex.android.v2.feature.error.connection.NetworkErrorActivity
import ru.dramerex.android.v2.feature.error.connection.isConnectivityOrServerIssue

class ComposeErrorHandler @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper
) {
    /**
     * Holds one listener at a time, so a later setErrorListener call replaces the earlier one.
     */
    private var errorListener: ErrorListener? = null

    fun setErrorListener(listener: ErrorListener) {
        this.errorListener = listener
    }

    fun handleError(
        throwable: Throwable,
        onlyNetworkError: Boolean = false,
        unknownErrorString: String? = null
    ) {
        // check for network error
        if (throwable.isConnectivityOrServerIssue()) {
            // The network check runs first, so such a throwable never reaches the listener, even
            // when onlyNetworkError is false.
            showNetworkErrorActivity(throwable)
            return
        }

        // When onlyNetworkError is true, every error that is not a network error is ignored
        // without any message.
        if (!onlyNetworkError) {
            // common api related error
            val errorString = when {
                throwable is DramerexException -> {
                    // A DramerexException with a null message still reaches the listener, as an
                    // empty string.
                    val message = throwable.message.orEmpty()
                    message
                }
                // Only codes 500 and 429 get fixed strings, and 429 maps to the authorization
                // error text; a 404, for example, falls through to the else branch.
                throwable is HttpException && throwable.code() == 500 -> {
                    val message = resourcesWrapper.getString(R.string.error_message_http_error)
                    message
                }
                throwable is HttpException && throwable.code() == 429 -> {
                    val message = resourcesWrapper.getString(R.string.error_message_authorization_error)
                    message
                }
                else -> {
                    /* unknown error */
                    unknownErrorString ?: resourcesWrapper.getString(R.string.default_error_message_builder_default_message)
                }
            }
            errorListener?.onError(errorString)
        }
    }

    private fun showNetworkErrorActivity(throwable: Throwable) {
        // If no activity is currently active, nothing is shown and the error is not reported
        // anywhere.
        DramerexApplication.self.currentActiveActivity?.let {
            NetworkErrorActivity.startActivity(it, throwable)
        }
    }

}
