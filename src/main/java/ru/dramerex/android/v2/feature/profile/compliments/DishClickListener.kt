/*
 * Wraps a dish-click lambda as its own function type and delegates every call straight to it.
 */
package ru.dramerex.android.v2.feature.profile.compliments

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

internal class DishClickListener(
    private val onDishClicked: (DishItemModel) -> Unit
) : (DishItemModel) -> Unit by onDishClicked
