package ru.dramerex.android.v2.feature.order.create

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetDashboardSnackBar

// Snackbar content shown on the create order screen
internal val createOrderSnackBar: @Composable (SnackbarData) -> Unit = { data ->
    CfmWidgetDashboardSnackBar(
        text = data.message
    )
}
