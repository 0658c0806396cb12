/*
 * Supplies a shared composable that draws a snackbar's message with the dashboard snackbar widget;
 * the snackbar's action label is not passed on.
 */
package ru.dramerex.android.v2.feature.order.details

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetDashboardSnackBar

internal val orderDetailsSnackbarLambda: @Composable (SnackbarData) -> Unit = { it: SnackbarData ->
    CfmWidgetDashboardSnackBar(
        text = it.message
    )
}
