/*
 * Animates the scroll over 300 ms to the header offset stored in a float state; toInt truncates,
 * so 412.7 scrolls to 412.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState

internal suspend fun scrollToUnavailableDishesHeaderFromTooltip(
    scrollState: ScrollState,
    unavailableDishesHeaderPosition: MutableFloatState
) {
    scrollState.animateScrollTo(
        value = unavailableDishesHeaderPosition.floatValue.toInt(),
        animationSpec = tween(300)
    )
}
