/*
 * Draws one add button for the dish card, tinted by the cart type the caller passes. The cart type
 * is mapped to a mode that picks the colour, and taps go straight to the caller's lambda.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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

// The add-compliment button: a primary button whose colour depends on the cart type.
@Composable
private fun AddComplimentButton(
    modifier: Modifier = Modifier,
    type: CartType = CartType.REGULAR,
    function: () -> Unit = {},
) {
    // Only the BezTarelok mode gets its own primary colour. Every other mode falls back to the
    // shared primary button colour.
    val color =
        when (type.toDramerexMode()) {
            DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
            else -> AppTheme.colors.primaryButton
        }

    // The caller's modifier comes before the background and padding, so the theme background also
    // fills the 16dp inset around the button.
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the height is fixed here. With the default empty lambda, a tap does nothing.
        CfmWidgetPrimaryButton(
            text = "Добавить",
            modifier = Modifier.height(48.dp),
            color = color,
            shape = RoundedCornerShape(10.dp),
            onClick = function
        )
    }
}
