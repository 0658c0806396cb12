/*
 * Shows the special-menu cart button only while the screen state holds a button state, and on
 * click either asks for a delivery type first or opens the cart for the current special menu
 * category.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuCartButton

@Composable
internal fun AnimatedVisibilityScope.SpecialMenuCartButton(
    state: SpecialMenuMenuScreenState,
    model: SpecialMenuMenuScreenViewModel,
    onCartClicked: (specialMenuId: Int) -> Unit,
) {
    val cartButtonState = state.cartButtonState ?: return

    DashboardMenuCartButton(
        modifier = Modifier.padding(end = 5.dp, bottom = 10.dp),
        model = cartButtonState,
        onClick = remember(model, state, onCartClicked) {
            {
                // The delivery-type prompt takes precedence, so the cart callback only fires once
                // no choice is needed.
                if (model.shouldAskDeliveryType()) {
                    model.updateDeliveryScreenVisibility(true)
                } else {
                    // Without a category id the click does nothing.
                    state.specialMenuCategoryId?.let(onCartClicked)
                }
            }
        }
    )
}
