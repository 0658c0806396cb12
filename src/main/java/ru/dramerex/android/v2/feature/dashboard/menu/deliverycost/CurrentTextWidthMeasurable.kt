/*
 * Holds the current and next price strings and composes BarTextStub with them, so a caller can
 * measure the width that label takes.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.deliverycost

import androidx.compose.runtime.Composable

/**
 * Content measured to get the width of the current price text.
 */
class CurrentTextWidthMeasurable(
    private val currentPrice: String,
    private val nextPrice: String?
) {
    @Composable
    fun Content() {
        BarTextStub(curPrice = currentPrice, nextPrice = nextPrice.orEmpty())
    }
}
