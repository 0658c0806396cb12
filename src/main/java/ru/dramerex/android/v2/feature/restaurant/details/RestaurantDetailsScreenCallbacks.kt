/*
 * Groups the restaurant details screen's user actions into one value that the screen receives from
 * its caller.
 */
package ru.dramerex.android.v2.feature.restaurant.details

import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppModel
import ru.dramerex.android.service.dto.Dish

/**
 * Every handler defaults to a no-op, so a caller overrides only the actions it handles and the
 * rest are silently ignored.
 */
data class RestaurantDetailsScreenCallbacks(
    val onBackClicked: () -> Unit = {},
    val onReviewClicked: (reviewUrl: String) -> Unit = {},
    val onNavigateToRestaurantButtonClicked: (navigationApp: SelectNavigationAppModel) -> Unit = {},
    val onHomeScreenClicked: () -> Unit = {},
    val onDishClicked: (dish: Dish) -> Unit = {},
    val onPickupButtonClicked: () -> Unit = {}
)
