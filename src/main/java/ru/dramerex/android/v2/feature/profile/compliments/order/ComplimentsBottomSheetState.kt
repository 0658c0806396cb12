/*
 * Holds what the compliments order bottom sheet shows: the order number as text, the mapped dish
 * items, the delivery type and an optional restaurant name.
 */
package ru.dramerex.android.v2.feature.profile.compliments.order

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

data class ComplimentsBottomSheetState(
    val orderNumber: String,
    val items: List<DishItemModel>,
    val deliveryType: DeliveryType,
    val restaurantName: String?,
    val needToShowHomeScreen: Boolean = false
)
