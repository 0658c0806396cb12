/*
 * Renders each SnackbarData in the shared bottom snackbar widget, using only its message text.
 */
package ru.dramerex.android.v2.feature.order.payment.paymenttype

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetBottomSnackBar

/**
 * The action label and dismiss callbacks are not used here.
 */
internal val snackbarLambda: @Composable (SnackbarData) -> Unit = {
    CfmWidgetBottomSnackBar(it.message)
}
