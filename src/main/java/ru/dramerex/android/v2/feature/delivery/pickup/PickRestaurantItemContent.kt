/*
 * Renders one restaurant row of the lazy list. The row is marked selected when its restaurantId
 * equals the selected restaurant's pk. A click passes the model's restaurant to the view model as
 * the new selection.
 */
package ru.dramerex.android.v2.feature.delivery.pickup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.PickRestaurantItemContent(
    index: Int,
    items: List<RestaurantPickModel>,
    state: PickRestaurantViewState,
    viewModel: PickRestaurantViewModel,
) {
    val model = items[index]
    val isSelected = model.restaurantId == state.selectedRestaurant?.pk

    RestaurantItem(
        item = model,
        highlighted = isSelected,
        onClick =
            remember(viewModel, model) {
                { viewModel.updateSelectedRestaurant(model.restaurant) }
            },
    )
}
