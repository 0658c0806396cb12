/*
 * Wraps a dish click as a plain function that the menu list can hold, bound to the view model, the
 * activity and its menu item.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

/** Клик по блюду: передаёт блюдо вместе с его парой `item` во viewModel. */
internal class DishClickHandler(
    private val viewModel: DashboardMenuViewModel,
    private val activity: FragmentActivity,
    private val item: MenuItem,
) : (Dish) -> Unit {
    /**
     * The item must be a DishPairItem. Any other MenuItem makes this cast throw ClassCastException
     * on click.
     */
    override fun invoke(dish: Dish) = viewModel.onDishClicked(activity, item as MenuItem.DishPairItem, dish)
}
