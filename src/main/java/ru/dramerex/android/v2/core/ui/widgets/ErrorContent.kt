/*
 * Shows an error message in the app's alert dialog, with a default title and confirm-button text
 * taken from string resources.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dramerex.android.R

@Composable
fun CfmWidgetErrorContent(
    error: String,
    dismissText: String? = null,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Both callbacks default to no-ops, and dismissText is passed through unchanged.
    CfmWidgetAlertDialog(
        title = stringResource(R.string.error_dialog_default_title),
        text = error,
        positiveButtonTitle = stringResource(R.string.error_dialog_button_default),
        negativeButtonTitle = dismissText,
        onPositiveButtonClicked = onConfirm,
        onNegativeButtonClicked = onDismiss
    )
}
