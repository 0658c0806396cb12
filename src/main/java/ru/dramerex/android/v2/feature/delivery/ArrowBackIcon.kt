/*
 * Draws the back-arrow vector resource as an icon tinted with the theme's primary color.
 */
package ru.dramerex.android.v2.feature.delivery

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
internal fun ArrowBackIcon() {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_redesign_arrow_back),
        contentDescription = null,
        tint = AppTheme.colors.primary,
    )
}
