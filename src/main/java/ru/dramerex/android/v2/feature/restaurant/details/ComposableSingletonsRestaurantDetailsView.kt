/*
 * Defines two reusable composable lambdas for the restaurant details screen: a copy icon and a
 * snackbar body. Being top-level values, each is created once, so passing one as a slot hands over
 * the same instance on every recomposition.
 */
package ru.dramerex.android.v2.feature.restaurant.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.SnackbarData
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetDashboardSnackBar

/**
 * Draws the content-copy vector at 24 dp, tinted with the theme's primary text colour; the null
 * content description gives it no spoken label.
 */
internal val copyIconContent: @Composable () -> Unit = {
    Icon(
        ImageVector.vectorResource(R.drawable.ic_content_copy),
        null,
        Modifier.size(24.dp),
        AppTheme.colors.redesignPrimaryText
    )
}

/**
 * Renders only the snackbar's message, inset 20 dp on each side; any action label is not passed
 * on.
 */
internal val dashboardSnackBarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
    CfmWidgetDashboardSnackBar(
        Modifier.padding(horizontal = 20.dp),
        snackbarData.message
    )
}
