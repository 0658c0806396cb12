/*
 * Scrolls to the unavailable dishes header offset with the same 300 ms tween and truncation as the
 * tooltip-driven version.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState

private suspend fun scrollToUnavailableDishesHeaderFromList(
    scrollState: ScrollState,
    unavailableDishesHeaderPosition: MutableFloatState
) {
    scrollState.animateScrollTo(
        value = unavailableDishesHeaderPosition.floatValue.toInt(),
        animationSpec = tween(300)
    )
}
