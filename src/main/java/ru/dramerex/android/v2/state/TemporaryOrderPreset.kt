/*
 * Describes an order preset as an immutable value: its items, the chosen delivery type, address id
 * and restaurants, the cart amount and the cart type.
 */
package ru.dramerex.android.v2.state

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Restaurant

/**
 * Every field except items and cartType may be null, so defaults give an empty preset with a
 * regular cart; delivery and pickup restaurants are kept apart.
 */
data class TemporaryOrderPreset(
    val id: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val items: List<TemporaryOrderPresetItem> = emptyList(),
    /**
     * Delivery type
     * */
    val selectedDeliveryType: DeliveryType? = null,
    /**
     * User address id
     * */
    val selectedAddress: Int? = null,
    val selectedDeliveryRestaurant: Restaurant? = null,
    val selectedPickupRestaurant: Restaurant? = null,
    /**
     * Cart amount
     * */
    val amount: Int? = null,
    val cartType: CartType = CartType.REGULAR,
    val theOrder: Int? = null,
)
