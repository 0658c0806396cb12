/*
 * Immutable snapshot of the compliments cart screen: loading and error, the chosen compliment, the
 * restaurant and delivery type, the cart, its dishes keyed by string, and the bottom-sheet state.
 */
package ru.dramerex.android.v2.feature.profile.compliments.cart

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantPickModel
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsBottomSheetState

/**
 * The defaults describe an empty screen: not loading, no error, pickup delivery, no cart and an
 * empty dishes map. Changes go through copy.
 */
data class ComplimentsCartScreenState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val isBezTarelok: Boolean = false,
    val selectedCompliment: CartItemResponse? = null,
    val restaurantId: Int? = null,
    val restaurantItemModel: RestaurantPickModel? = null,
    val deliveryType: DeliveryType = DeliveryType.PICKUP,
    val cart: Cart? = null,
    val dishes: Map<String, DishItemModel> = emptyMap(),
    val complimentsBottomSheetState: ComplimentsBottomSheetState? = null
)
