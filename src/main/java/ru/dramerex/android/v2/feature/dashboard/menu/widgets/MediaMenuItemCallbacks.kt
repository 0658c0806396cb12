/*
 * Bundles a menu item's click and zoom handlers into one value; each handler defaults to doing
 * nothing, so callers set only the ones they need.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.service.dto.Dish

data class MediaMenuItemCallbacks(
    val onItemClicked: (Dish) -> Unit = {},
    val onCartClicked: (Dish) -> Unit = {},
    val onPlusClicked: (Dish) -> Unit = {},
    val onMinusClicked: (DishItemModel) -> Unit = {},
    val onDishZoomedIn: (dishUUID: String) -> Unit = {},
    val onComplimentClicked: (DishItemModel) -> Unit = {},
    val onReplaceClicked: (DishItemModel) -> Unit = {},
)
