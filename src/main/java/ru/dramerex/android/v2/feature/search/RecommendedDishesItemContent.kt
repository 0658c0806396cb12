/*
 * Renders the recommended dishes block and decides what each tap does: open the dish through the
 * screen callbacks, or add it to the cart through the view model. The add and remove buttons
 * change cart quantities by SKU, and the view model is also passed straight to the block.
 */
package ru.dramerex.android.v2.feature.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.dramerex.android.service.dto.Dish

internal class RecommendedDishesItemContent(
    private val viewModel: SearchScreenViewModel,
    private val callback: SearchScreenCallbacks,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        RecommendedDishes(
            onDishClicked = remember(callback) {
                { dish: Dish ->
                    callback.onRecommendedDishClicked(dish)
                }
            },
            onCartButtonClicked = remember(callback, viewModel) {
                { dish: Dish ->
                    // Dishes with modifiers or not available now open the dish card;
                    // others go straight to the cart, after sign-in or delivery type choice if needed.
                    when {
                        // isAvailableNow is compared with false, so a null value counts as
                        // available and does not force the dish card.
                        dish.isContainsModifiers || dish.isAvailableNow == false -> {
                            callback.onRecommendedDishClicked(
                                dish
                            )
                        }
                        else -> {
                            // Kept as a lambda so the same add can run at once or later, inside
                            // the sign-in continuation.
                            val addDish: () -> Unit =
                                { viewModel.addDishToCart(dish) }
                            when {
                                // Checked first, so an authorized user who still has to choose a
                                // delivery type only gets the selection and this tap adds nothing.
                                viewModel.isAuthorized() && viewModel.shouldAskDeliveryType() ->
                                    callback.onDeliverySelectionClicked()
                                // Here the add happens only through the lambda handed to
                                // showSignInScreen.
                                !viewModel.isAuthorized() ->
                                    callback.showSignInScreen {
                                        addDish()
                                    }
                                else ->
                                    addDish()
                            }
                        }
                    }
                }
            },
            onMinusClicked = remember(viewModel) {
                { dish: Dish ->
                    viewModel.removeDishItemFromCart(dish.sku)
                }
            },
            onPlusClicked = remember(viewModel) {
                { dish: Dish ->
                    viewModel.addDishItemToCart(dish.sku)
                }
            },
            model = viewModel
        )
    }
}
