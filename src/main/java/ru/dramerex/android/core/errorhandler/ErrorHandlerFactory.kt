/*
 * Creates dialog-based handlers for a screen. By default they use the injected message builder,
 * close the activity after the dialog and show non-network errors too.
 */
package ru.dramerex.android.core.errorhandler

import javax.inject.Inject

import ru.dramerex.android.core.android.mvp.activity.ContextWrapper

class ErrorHandlerFactory @Inject constructor(
    private val defaultErrorMessageBuilder: DefaultErrorMessageBuilder
) {

    fun createDialogErrorHandler(
        contextWrapper: ContextWrapper,
        errorMessageBuilder: ErrorMessageBuilder? = defaultErrorMessageBuilder,
        shouldCloseActivity: Boolean = true,
        showOnlyNetworkError: Boolean = false
    ): ErrorHandler {
        // Each call creates a new handler bound to the activity that contextWrapper holds at that
        // moment.
        return DialogErrorHandler(
            errorMessageBuilder ?: defaultErrorMessageBuilder,
            contextWrapper.activity,
            shouldCloseActivity,
            showOnlyNetworkError
        )
    }
}
