/*
 * Keeps a composable lambda that draws the QR logo icon tinted with the theme's primary text
 * colour, so the loyalty code menu item can reuse it.
 */
package ru.dramerex.android.v2.feature.home.menu.widgets

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * As a val on an object, the lambda is created once and shared by every caller.
 */
internal object ComposableSingletonsLoyaltyCodeMenuItemKt {
    // QR logo icon shown in the loyalty code menu item
    internal val qrLogoIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_qr_logo),
            contentDescription = null,
            tint = AppTheme.colors.redesignPrimaryText,
        )
    }
}
