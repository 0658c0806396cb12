/*
 * Defines the single entry point for reporting errors; showError wraps plain text in a
 * DramerexException.
 */
package ru.dramerex.android.core.errorhandler

import ru.dramerex.android.core.throwable.DramerexException

interface ErrorHandler {

    fun handleError(throwable: Throwable)
}

fun ErrorHandler.showError(message: String) {
    handleError(DramerexException(message = message))
}
