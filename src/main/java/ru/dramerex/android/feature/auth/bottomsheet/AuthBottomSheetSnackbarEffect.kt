/*
 * Shows the state's pending snackbar message, replacing any snackbar already on screen, then
 * clears the message in the view model.
 */
package ru.dramerex.android.feature.auth.bottomsheet

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState

import ru.dramerex.android.v2.feature.auth.AuthBottomSheetState

internal suspend fun AuthBottomSheet.showSnackBarMessage(
    state: AuthBottomSheetState,
    snackbarHostState: SnackbarHostState
) {
    val message = state.snackBarMessage ?: return
    snackbarHostState.currentSnackbarData?.dismiss()
    snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
    // Runs only after showSnackbar returns, once the snackbar has closed.
    viewModel.resetSnackBarMessage()
}
