/*
 * Renders the delivery price block for the special menu only while the screen state carries a
 * price model; with a null model nothing is drawn.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.CfmDeliveryPrice

@Composable
internal fun AnimatedVisibilityScope.SpecialMenuDeliveryPrice(
    state: SpecialMenuMenuScreenState
) {
    val deliveryPriceModel = state.deliveryPriceModel ?: return

    CfmDeliveryPrice(
        modifier = Modifier,
        model = deliveryPriceModel
    )
}
