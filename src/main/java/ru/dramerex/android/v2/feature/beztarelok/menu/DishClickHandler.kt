/*
 * Turns a dish click into a pair of the dish and its category, looked up through the view model,
 * and passes that pair to onDishClicked.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class DishClickHandler(
    private val viewModel: BezTarelokMenuScreenViewModel,
    private val item: MenuItem,
    private val onDishClicked: (Pair<Dish, String>) -> Unit
) : (Dish) -> Unit {
    override fun invoke(dish: Dish) {
        // item must be a DishPairItem; any other MenuItem makes the cast throw.
        onDishClicked(dish to viewModel.getSelectedDishCategory((item as MenuItem.DishPairItem).categoryId).orEmpty())
    }
}

/*
 * Handles a tap on a dish in a dish-pair row: dishes with modifiers go to onDishClicked with their
 * category. Otherwise an authorized user who still needs to choose a delivery type is shown the
 * delivery screen instead, and an unauthorized user must sign up before the dish action runs.
 */
internal class DishTapHandler(
    private val viewModel: BezTarelokMenuScreenViewModel,
    private val item: MenuItem,
    private val onDishClicked: (Pair<Dish, String>) -> Unit,
    private val showSignUpScreen: (onSuccess: () -> Unit) -> Unit,
) : (Dish) -> Unit {
    override fun invoke(dish: Dish) {
        if (dish.isContainsModifiers) {
            val category =
                viewModel.getSelectedDishCategory((item as MenuItem.DishPairItem).categoryId)
            onDishClicked(dish to category.orEmpty())
            return
        }
        if (viewModel.isAuthorized() && viewModel.shouldAskDeliveryType()) {
            viewModel.updateDeliveryScreenVisibility(true)
            return
        }
        val dishAction = AddDishToCartAction(viewModel, dish, item)
        if (!viewModel.isAuthorized()) {
            // ActionInvoker is passed as onSuccess, so dishAction runs only once sign-up succeeds.
            showSignUpScreen(ActionInvoker(dishAction))
        } else {
            dishAction()
        }
    }
}
