/*
 * Renders a dish-details card whose colours depend on the cart type. The type is mapped to a
 * DramerexMode, and BezTarelok mode switches the buttons to the BezTarelok palette, while every
 * other mode uses the tertiary and app colours. A label is always shown inside an elevated rounded
 * card. The primary button appears only when a text is supplied, and a dine-in button below the
 * card appears only when showDineIn is true. Clicks go out through callbacks that default to
 * no-ops, so a caller that omits them gets buttons that do nothing.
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

// Dish card with a label, an optional primary button and an optional dine-in button.
@Composable
private fun AvailableWithOptionsButton(
    modifier: Modifier = Modifier,
    type: CartType = CartType.REGULAR,
    buttonText: String?,
    labelText: String,
    showDineIn: Boolean = false,
    onButtonClicked: () -> Unit = {},
    onTypeSelected: (CartType) -> Unit = {},
) {
    // This mode picks the primary button background: BezTarelok gives bezTarelokPrimaryBg, and any
    // other mode gives tertiaryButtonBg.
    val mode = type.toDramerexMode()

    val bgBezTareliky = when (mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimaryBg
        else -> AppTheme.colors.tertiaryButtonBg
    }

    // The same mapping is computed again here. This colour is the primary button's content colour
    // and also the dine-in button's background, so both buttons change palette together when the
    // mode changes.
    val primaryBezTareliky = when (type.toDramerexMode()) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.appColor
    }

    // The outer 16 dp padding and background surround both the card and the dine-in button.
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = AppTheme.colors.background),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 4.dp
                )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.background)
                        .padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 14 sp size and 16 sp line height pass through getNonScaledSp instead of
                    // being used as given.
                    val labelStyle =
                        AppTheme.typography.suisseSubheadNormal.copy(
                            fontSize = 14.sp.getNonScaledSp(),
                            lineHeight = 16.sp.getNonScaledSp()
                        )

                    Text(
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        text = labelText,
                        style = labelStyle,
                        color = AppTheme.colors.redesignPrimaryText
                    )

                    // A null text removes the button entirely and leaves only the label, but an
                    // empty string still draws a 48 dp button.
                    if (buttonText != null) {
                        CfmWidgetPrimaryButton(
                            text = buttonText,
                            modifier = Modifier.height(48.dp),
                            backgroundColor = bgBezTareliky,
                            contentColor = primaryBezTareliky,
                            shape = RoundedCornerShape(10.dp),
                            onClick = { onButtonClicked() },
                        )
                    }
                }
            }

            // This button sits in the outer column, 10 dp below the card. Its click ignores the
            // current type and always reports COMPLIMENT_IN_RESTAURANT.
            if (showDineIn) {
                CfmWidgetPrimaryButton(
                    text = "За стол",
                    modifier = Modifier.height(48.dp),
                    backgroundColor = primaryBezTareliky,
                    shape = RoundedCornerShape(10.dp),
                    onClick = {
                        onTypeSelected(CartType.COMPLIMENT_IN_RESTAURANT)
                    },
                )
            }
        }
    }
}
