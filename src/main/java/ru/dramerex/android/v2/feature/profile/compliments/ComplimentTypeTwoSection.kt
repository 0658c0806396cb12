/*
 * Shows the type-two compliment form using the selected type-two title and items, and routes
 * close, dish-click and remove actions to the view model.
 */
package ru.dramerex.android.v2.feature.profile.compliments

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.toCartType

@Composable
internal fun AnimatedVisibilityScope.ComplimentTypeTwoSection(
    state: ComplimentsScreenState,
    viewModel: ComplimentsViewModel
) {
    ComplimentTypeTwoForm(
        title = state.selectedComplimentTypeTwoTitle,
        items = state.selectedComplimentTypeTwoItems,
        onBackClicked = remember(viewModel) { { viewModel.hideComplimentTypeTwoItems() } },
        onItemClick = remember(viewModel, state) {
            { item: DishItemModel ->
                viewModel.showDishDetails(
                    dish = item.dish,
                    complimentId = state.selectedComplimentTypeTwoId,
                    complimentPrice = state.selectedComplimentTypeTwoPrice,
                    cartType = item.complimentBadgeType.toCartType(),
                    isAddCompliment = false
                )
            }
        },
        onRemove = remember(viewModel) {
            { item: DishItemModel -> viewModel.removeDishItemFromCart(item) }
        }
    )
}
