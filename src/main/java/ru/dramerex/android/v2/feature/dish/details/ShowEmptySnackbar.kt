/*
 * Dismisses whatever snackbar is currently shown, then shows a new short snackbar with an empty
 * message, suspending until it goes away.
 */
package ru.dramerex.android.v2.feature.dish.details

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

internal suspend fun showEmptySnackbar(
    snackbarHostState: MutableState<SnackbarHostState>,
) {
    snackbarHostState.value.currentSnackbarData?.dismiss()
    snackbarHostState.value.showSnackbar(
        message = "",
        duration = SnackbarDuration.Short
    )
}
