/*
 * Renders one pair entry of a lazy list. It casts the entry to a dish pair and passes it to
 * MenuPairItem, together with remembered listener wrappers built from the three callbacks.
 */
package ru.dramerex.android.v2.feature.profile.compliments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks

@Composable
fun LazyItemScope.ComplimentPairItemContent(
    items: List<Any?>,
    index: Int,
    onMinusClicked: (DishItemModel) -> Unit,
    onDishZoomedIn: () -> Unit,
    onDishClicked: (DishItemModel) -> Unit
) {
    // The entry at index must be a MenuItem.DishPairItem; any other type throws ClassCastException
    // here.
    val item = items[index] as MenuItem.DishPairItem
    // Each wrapper is remembered against its lambda, so the same instance is passed on every
    // recomposition until the caller supplies a different lambda.
    val onMinusClickedListener =
        remember(onMinusClicked) { DishMinusClickListener(onMinusClicked) }
    val onDishZoomedInListener =
        remember(onDishZoomedIn) { DishZoomedInListener(onDishZoomedIn) }
    val onDishClickedListener = remember(onDishClicked) { DishClickListener(onDishClicked) }
    MenuPairItem(
        item = item,
        callbacks = MediaMenuItemCallbacks(
            onMinusClicked = onMinusClickedListener,
            onDishZoomedIn = onDishZoomedInListener,
            onComplimentClicked = onDishClickedListener
        )
    )
}
