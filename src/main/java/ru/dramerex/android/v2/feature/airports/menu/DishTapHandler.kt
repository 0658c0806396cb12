/*
 * Decides what a tap on a dish in a pair row does. Dishes with modifiers go to the click callback
 * with their category, and all other dishes are added to the cart.
 */
package ru.dramerex.android.v2.feature.airports.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class DishTapHandler(
    private val viewModel: AirportMenuViewModel,
    private val item: MenuItem,
    private val onDishClicked: (Pair<Dish, String?>) -> Unit,
    private val showSignUpScreen: (action: () -> Unit) -> Unit,
) : (Dish) -> Unit {
    override fun invoke(dish: Dish) {
        if (dish.isContainsModifiers) {
            onDishClicked(
                dish to
                    viewModel.getSelectedDishCategory((item as MenuItem.DishPairItem).categoryId))
        } else {
            val action = AddDishToCartAction(viewModel, dish, item)
            // An unauthorized user sees the sign-up screen first, which is given the add action
            // instead of the dish being added now.
            if (!viewModel.isAuthorized()) {
                showSignUpScreen(SignUpAction(action))
            } else {
                action()
            }
        }
    }
}
