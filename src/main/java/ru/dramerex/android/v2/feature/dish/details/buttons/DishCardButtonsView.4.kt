/*
 * Renders the dish card's pair of cart buttons, whose labels and colors follow the given cart
 * type. Both buttons report through one onClick callback: the first passes back the caller's type
 * and the second always passes a fixed compliment type, so the caller tells them apart by the
 * CartType it receives.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

// Draws a background box holding two primary buttons, one that adds the
// given cart type and one that sends the compliment-in-restaurant type.
@Composable
private fun ComplimentButtons(
    modifier: Modifier = Modifier,
    type: CartType = CartType.REGULAR,
    onClick: (CartType) -> Unit = {},
) {
    // The caller's modifier comes first, then the theme background and 16dp inner padding, so the
    // background fills the caller's bounds and the buttons sit inside the padding.
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(16.dp),
    ) {
        // The buttons stack vertically, start-aligned, with 10dp between them.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            CfmWidgetPrimaryButton(
                text = when (type) {
                    // The label is chosen by an exact CartType match, while the color below goes
                    // through toDramerexMode, so the two are decided by separate checks.
                    CartType.BEZ_TARELOK -> "В корзину BezTarelok"
                    else -> "В корзину"
                },
                modifier = Modifier.height(48.dp),
                primaryColor = when (type.toDramerexMode()) {
                    // For example, the default REGULAR type gets the plain label, and its color
                    // depends on which mode toDramerexMode returns for it.
                    DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                    else -> AppTheme.colors.primaryButton
                },
                shape = RoundedCornerShape(10.dp),
                onClick = { onClick(type) }
            )
            // Only this button's colors depend on the type; its label and the CartType it reports
            // never change.
            CfmWidgetPrimaryButton(
                text = "За стол",
                modifier = Modifier.height(48.dp),
                primaryColor = when (type.toDramerexMode()) {
                    DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimaryBg
                    else -> AppTheme.colors.tertiaryButtonBg
                },
                textColor = when (type.toDramerexMode()) {
                    // In BezTarelok mode the text takes the same accent that the first button uses
                    // as its fill, so both buttons share one color.
                    DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                    else -> AppTheme.colors.appColor
                },
                shape = RoundedCornerShape(10.dp),
                onClick = { onClick(CartType.COMPLIMENT_IN_RESTAURANT) }
            )
        }
    }
}
