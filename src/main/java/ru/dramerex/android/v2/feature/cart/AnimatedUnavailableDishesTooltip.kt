/*
 * Shows the unavailable dishes tooltip inside an animated visibility block; tapping it launches a
 * scroll to the header's recorded position.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun AnimatedVisibilityScope.AnimatedUnavailableDishesTooltip(
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    unavailableDishesHeaderPosition: MutableFloatState
) {
    // The position state is read only when the coroutine runs, so leaving it out of the remember
    // keys still scrolls to its latest value.
    val onClick = remember(coroutineScope, scrollState) {
        {
            coroutineScope.launch {
                scrollToUnavailableDishesHeaderFromTooltip(scrollState, unavailableDishesHeaderPosition)
            }
            Unit
        }
    }
    CartUnavailableDishesTooltip(showArrow = true, onClick = onClick)
}
