/*
 * Handles a tap on a dish in the special menu. A dish with modifiers goes to onDishClicked
 * together with the category name the view model finds for the item's categoryId. A plain dish is
 * added to the cart only when the user is authorized. Otherwise the sign-up screen is shown with
 * an empty follow-up action.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

/**
 * Либо открывает блюдо с модификаторами, либо добавляет блюдо в корзину.
 */
internal class SpecialMenuDishClickHandler(
    private val viewModel: SpecialMenuMenuScreenViewModel,
    private val item: MenuItem,
    private val onDishClicked: (Dish, String?) -> Unit,
    private val showSignUpScreen: (actionAfterSignUp: () -> Unit) -> Unit
) : (Dish) -> Unit {

    override fun invoke(dish: Dish) {
        // In both branches, item must be a MenuItem.DishPairItem, or the cast throws
        // ClassCastException.
        if (dish.isContainsModifiers) {
            val category = viewModel.getSelectedDishCategory(
                categoryId = (item as MenuItem.DishPairItem).categoryId
            )
            onDishClicked(dish, category)
        } else {
            // Kept as a lambda so the cast and the cart call run only on the authorized path.
            val addToCart = {
                viewModel.addDishToCart(
                    dish = dish,
                    categoryId = (item as MenuItem.DishPairItem).categoryId
                )
            }

            if (!viewModel.isAuthorized()) {
                showSignUpScreen {}
            } else {
                addToCart()
            }
        }
    }
}
