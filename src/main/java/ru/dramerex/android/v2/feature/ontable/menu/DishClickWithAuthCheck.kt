/*
 * Checks authorization on a dish tap, then picks between the modifier flow and a direct cart add.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

/**
 * Handles unauthorized dish taps before either delegating to the modifiers flow or adding a
 * plain dish directly to the cart.
 */
internal class DishClickWithAuthCheck(
    private val viewModel: OnTableMenuViewModel,
    private val showSignUpScreen: () -> Unit,
    private val item: MenuItem,
    private val onDishClicked: (Pair<Dish, String?>) -> Unit,
) : (Dish) -> Unit {
    override fun invoke(dish: Dish) {
        // An unauthorized user only gets the sign-up screen; the cart and onDishClicked are left
        // untouched.
        if (!viewModel.isAuthorized()) {
            showSignUpScreen()
            return
        }

        // Dishes with modifiers go to onDishClicked with their selected category instead of being
        // added here; either branch needs the item to be a DishPairItem.
        if (dish.isContainsModifiers) {
            val selectedCategory = viewModel.getSelectedDishCategory(
                categoryId = (item as MenuItem.DishPairItem).categoryId,
            )
            onDishClicked(dish to selectedCategory)
        } else {
            viewModel.addDishToCart(
                dish = dish,
                categoryId = (item as MenuItem.DishPairItem).categoryId,
            )
        }
    }
}
