/*
 * Builds the per-index content for a lazy cart row. Each index picks an entry from items and draws
 * it as a fixed-width compliment dish card with its delete button.
 */
package ru.dramerex.android.v2.feature.profile.compliments.cart

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

/**
 * Index must be within items. On delete, the callback gets the entry's key and dish together as a
 * Pair, so the caller can tell which entry to remove.
 */
internal fun cartItemRowContent(
    items: List<Map.Entry<String, DishItemModel>>,
    itemWidth: Dp,
    onDeleteItemClicked: (Pair<String, DishItemModel>) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    ComplimentDishItem(
        modifier = Modifier.width(itemWidth),
        dishItemModel = item.value,
        showDeleteButton = true,
        onDeleteClicked = { onDeleteItemClicked(Pair(item.key, item.value)) }
    )
}
