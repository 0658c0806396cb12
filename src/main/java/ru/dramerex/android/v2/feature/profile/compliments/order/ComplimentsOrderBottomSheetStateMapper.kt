/*
 * Turns an order response into the compliments bottom sheet state. The dish items, the delivery
 * type and the restaurant name are each taken from the order, and the restaurant name is looked up
 * through StorageService.
 */
package ru.dramerex.android.v2.feature.profile.compliments.order

import javax.inject.Inject

import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper
import ru.dramerex.android.service.dto.order.create.OrderResponse

class ComplimentsOrderBottomSheetStateMapper @Inject constructor(
    private val dishResponseMapper: DishResponseMapper,
    private val storageService: StorageService
) {

    fun map(order: OrderResponse): ComplimentsBottomSheetState {
        // If the delivery info or its method is missing, the type falls back to PICKUP, so the
        // state never gets a null delivery type.
        val deliveryType = order.deliveryInfo?.method?.name ?: DeliveryType.PICKUP
        val unit = order.deliveryInfo?.deliveryServiceUnit
        return ComplimentsBottomSheetState(
            orderNumber = order.orderNumber.toString(),
            items = order.items.mapNotNull { itemResponse ->
                itemResponse.dish?.let {
                    // This runs only for items that have a dish. mapNotNull drops the rest, so the
                    // list can be shorter than order.items.
                    dishResponseMapper.map(
                        dish = it,
                        deliveryType = deliveryType
                    )
                }
            },
            deliveryType = deliveryType,
            restaurantName = getRestaurantName(unit)
        )
    }

    private fun getRestaurantName(id: Int?): String? {
        // A null id goes straight to storage, and the name is null when no restaurant is found.
        return storageService.getRestaurantById(id)?.name
    }
}
