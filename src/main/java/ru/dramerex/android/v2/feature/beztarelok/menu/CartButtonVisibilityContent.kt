/*
 * Shows the menu's cart button inside an animated-visibility block. A tap either opens the
 * delivery-type screen or calls the cart callback.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuCartButton

internal class CartButtonVisibilityContent(
    private val state: BezTarelokMenuState,
    private val viewModel: BezTarelokMenuScreenViewModel,
    private val onCartClicked: () -> Unit
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // When the state has no cart button state, the early return leaves the animated block
        // empty.
        val cartButtonState = state.cartButtonState ?: return
        // Keyed on the view model and the callback, so the click lambda is rebuilt only when
        // either changes. The delivery-type check runs at tap time, not during composition.
        val onClick = remember(viewModel, onCartClicked) {
            {
                // The delivery type has to be chosen before the cart can be opened
                if (viewModel.shouldAskDeliveryType()) {
                    viewModel.updateDeliveryScreenVisibility(true)
                } else {
                    onCartClicked()
                }
            }
        }
        DashboardMenuCartButton(
            modifier = Modifier.padding(end = 5.dp, bottom = 10.dp),
            model = cartButtonState,
            onClick = onClick
        )
    }
}
