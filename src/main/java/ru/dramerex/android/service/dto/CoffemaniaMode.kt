/*
 * Maps a cart type to a display mode, then that mode to theme colors; the color getters read
 * AppTheme.colors, so they are @Composable and must run inside composition.
 */
package ru.dramerex.android.service.dto

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Only BEZ_TARELOK gets its own mode; the else branch turns every other cart type into Regular.
 */
fun CartType.toDramerexMode(): DramerexMode = when (this) {
    CartType.BEZ_TARELOK -> DramerexMode.BezTarelok
    else -> DramerexMode.Regular
}

@Composable
fun DramerexMode.getPrimaryColor(): Color = when (this) {
    DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
    else -> AppTheme.colors.primary
}

@Composable
fun DramerexMode.getPrimaryButtonColor(): Color = when (this) {
    // BezTarelok uses one color for both primary and primary button, while other modes keep them
    // separate.
    DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
    else -> AppTheme.colors.primaryButton
}

@Composable
fun DramerexMode.getItemBgColor(): Color = when (this) {
    DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokItemBg
    else -> AppTheme.colors.activeOrderItemBg
}

val DramerexMode.primaryButtonColor: Color
    @JvmName("primaryButtonColorOf") @Composable get() = getPrimaryButtonColor()

val DramerexMode.itemBgColor: Color
    @JvmName("itemBgColorOf") @Composable get() = getItemBgColor()
