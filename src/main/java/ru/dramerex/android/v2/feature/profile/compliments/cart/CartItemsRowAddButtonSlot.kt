package ru.dramerex.android.v2.feature.profile.compliments.cart

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Trailing slot of the cart row: a square "add" button as tall as the dish items.
internal fun cartItemsRowAddButtonSlot(
    showAddButton: Boolean,
    onAddButtonClicked: () -> Unit,
    heightDelegate: MutableState<Dp>
): @Composable LazyItemScope.() -> Unit = {
    val height by heightDelegate
    if (showAddButton) AddComplimentButton(
        Modifier
            .height(height)
            .aspectRatio(1f),
        onAddButtonClicked
    )
}
