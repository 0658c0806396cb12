/*
 * Draws the delivery price widget inside an animated-visibility block, using the menu state's
 * price model.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.CfmDeliveryPrice

internal class DeliveryPriceVisibilityContent(
    private val state: BezTarelokMenuState
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // With no price model, nothing is drawn; no placeholder takes its place.
        val deliveryPriceModel = state.deliveryPriceModel ?: return
        CfmDeliveryPrice(
            modifier = Modifier,
            model = deliveryPriceModel
        )
    }
}
