/*
 * Works out an integer delivery price for a pre-check from the restaurant that the pre-check names
 * within its address. If that restaurant has price levels, the last level whose minimum cart
 * amount the cart reaches sets the price. Otherwise, or if the cart reaches no level, the
 * per-restaurant cost rules apply.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.deliverycost

import jakarta.inject.Inject

import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.service.DeliveryPriceProgressBarLevel

class DeliveryPriceCalculator @Inject constructor() {

    private val defaultDeliveryPrice = 35_000

    fun calculate(preCheckResponse: PreCheckResponse): Int {
        val barLevels = getBarLevels(preCheckResponse)
        return if (barLevels.isNullOrEmpty()) {
            getLegacyDeliveryCost(preCheckResponse)
        } else {
            // A missing minimum counts as 0. Example: minimums 0, 1000, 3000 with amount 2000 pick
            // index 1. If no level matches, index -1 makes getOrNull return null.
            val lastLevelIndex =
                barLevels
                    .indexOfLast { preCheckResponse.amount >= (it.minCartAmount ?: 0) }
            barLevels
                .getOrNull(lastLevelIndex)
                ?.deliveryPrice
                ?: getLegacyDeliveryCost(preCheckResponse)
        }
    }

    private fun getBarLevels(preCheckResponse: PreCheckResponse): List<DeliveryPriceProgressBarLevel>? {
        val restaurantId = preCheckResponse.restaurantId
        return preCheckResponse
            .address
            ?.restaurants
            ?.firstOrNull { it.id == restaurantId }
            ?.progressBar
            ?.priceLevels
    }

    private fun getLegacyDeliveryCost(preCheck: PreCheckResponse): Int {
        var cost = 0
        var costSetByDispatcher = false
        val curRestaurant = preCheck.let { preCheckResponse ->
            preCheckResponse
                .address
                ?.restaurants
                ?.findLast { it.id == preCheckResponse.restaurantId }
        }
        if (curRestaurant != null) {
            cost =
                curRestaurant.cost?.specialCost ?: curRestaurant.cost?.cost ?: defaultDeliveryPrice
            costSetByDispatcher = curRestaurant.cost?.costSetByDispatcher ?: false
        }
        // A cost set by the dispatcher forces 0. With no matching restaurant the cost also stays
        // 0, while a restaurant without a cost uses the default.
        if (costSetByDispatcher) {
            cost = 0
        }
        return cost
    }
}
