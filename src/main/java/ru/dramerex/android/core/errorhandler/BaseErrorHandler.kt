/*
 * Checks whether a throwable is a connectivity or server issue and builds its text through the
 * injected builder. It then passes both results to the subclass's three-argument handleError, so a
 * subclass only decides how to present them.
 */
package ru.dramerex.android.core.errorhandler

import ru.dramerex.android.v2.feature.error.connection.isConnectivityOrServerIssue

abstract class BaseErrorHandler(
    private val errorMessageBuilder: ErrorMessageBuilder
) : ErrorHandler {

    override fun handleError(throwable: Throwable) {
        val isNetworkError = throwable.isConnectivityOrServerIssue()
        val message = errorMessageBuilder.buildMessage(throwable)
        handleError(throwable, message, isNetworkError)
    }

    protected abstract fun handleError(throwable: Throwable, message: String, isNetworkError: Boolean)
}
