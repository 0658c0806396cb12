/*
 * Two compliments events: a dish chosen along with a list of restaurant ids, and a restaurant
 * chosen by id.
 */
package ru.dramerex.android.v2.feature.profile.compliments.events

import ru.dramerex.android.service.dto.CartItemResponse

sealed class ComplimentsEvent {
    data class OnDishSelected(val item: CartItemResponse, val restaurants: List<Int>) : ComplimentsEvent()
    data class OnRestaurantSelected(val restId: Int) : ComplimentsEvent()
}
