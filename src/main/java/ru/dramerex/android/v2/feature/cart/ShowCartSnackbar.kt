/*
 * Shows a cart message as a short snackbar through a shared snackbar host state.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

private suspend fun showCartSnackbar(snackbarHostState: MutableState<SnackbarHostState>, message: String) {
    // Dismissing the current snackbar first lets the new message appear at once instead of waiting
    // behind it.
    snackbarHostState.value.currentSnackbarData?.dismiss()
    snackbarHostState.value.showSnackbar(message, duration = SnackbarDuration.Short)
}
