/*
 * Holds a blank starting state for the dish card's button area and a design-time preview that
 * stacks two button variants on the theme background.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Every field is empty or off: no button type, the regular cart, zero items in the cart, no price,
 * no points and a null maximum quantity.
 */
val defaultDishCardButtonsViewState =
    DishCardButtonsViewState(
        buttonType = DishCardButtonViewType.None,
        cartType = CartType.REGULAR,
        isUsePointsActive = false,
        price = "",
        priceWithoutDiscount = "",
        priceWithPoints = "",
        quantityInCart = 0,
        title = "",
        hasPrice = false,
        maxQuantity = null,
        unavailableText = "",
    )

@Composable
@Preview
private fun ButtonsPreview() {
    // Buttons are left-aligned and spaced 20 dp apart so each variant shows separately.
    Column(
        modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        EmptyCartButton(price = "1200 P")
        // The empty click handler keeps the preview render-only.
        VirtualDishButton(type = CartType.REGULAR, onClick = { })
    }
}
