/*
 * Shows an error message as a short snackbar, and suspends until the snackbar is dismissed or
 * times out.
 */
package ru.dramerex.android.v2.feature.chat.screens

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.ShowErrorSnackbar(
    snackbarHostState: MutableState<SnackbarHostState>,
    error: String
) {
    // Dismissing the visible snackbar first makes the new error appear at once instead of queuing
    // behind it.
    snackbarHostState.value.currentSnackbarData?.dismiss()
    snackbarHostState.value.showSnackbar(
        message = error,
        duration = SnackbarDuration.Short
    )
}
