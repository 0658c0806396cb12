/*
 * Shows a loading placeholder in the lazy list, shaped by the screen mode held in the state.
 */
package ru.dramerex.android.v2.feature.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class LoadingItemContent(
    private val state: SearchScreenState,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        LoadingItem(state.screenMode)
    }
}
