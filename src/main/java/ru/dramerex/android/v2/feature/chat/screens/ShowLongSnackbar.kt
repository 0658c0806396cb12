/*
 * Suspends until the snackbar closes, so it must run inside a coroutine, and the caller resumes
 * only after the snackbar leaves the screen.
 */
package ru.dramerex.android.v2.feature.chat.screens

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

/**
 * Shows a long snackbar with a message error string.
 *
 * This function will dismiss any existing snackbars before showing the new one. The
 * given messageErrorString will be displayed as the text of the snackbar. The
 * duration of the snackbar will be set to SnackbarDuration.Long.
 *
 * @param snackbarHostState The state of the snackbar to be shown.
 * @param messageErrorString The message error string to be displayed in the snackbar.
 */
internal suspend fun showLongSnackbar(
    snackbarHostState: MutableState<SnackbarHostState>,
    messageErrorString: String,
) {
    // Without this dismissal the host would queue the new message behind the visible one.
    snackbarHostState.value.currentSnackbarData?.dismiss()
    // A long duration keeps the error on screen longer than the short snackbars used for link
    // errors.
    snackbarHostState.value.showSnackbar(
        message = messageErrorString,
        duration = SnackbarDuration.Long,
    )
}
