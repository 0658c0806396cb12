/*
 * Binds the view model, activity and menu item into a single function value, so that the cart
 * button of a dish needs only the dish itself.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

/**
 * Клик по кнопке корзины у блюда: передаёт блюдо вместе с его парой `item`
 * в [DashboardMenuViewModel.onCartButtonClicked].
 */
internal class DishCartHandler(
    private val viewModel: DashboardMenuViewModel,
    private val activity: FragmentActivity,
    private val item: MenuItem,
) : (Dish) -> Unit {
    /**
     * This casts to DishPairItem on every call and throws ClassCastException if the item is
     * another MenuItem type.
     */
    override fun invoke(dish: Dish) = viewModel.onCartButtonClicked(activity, item as MenuItem.DishPairItem, dish)
}
