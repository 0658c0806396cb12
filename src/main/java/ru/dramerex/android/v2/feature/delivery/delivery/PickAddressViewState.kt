/*
 * Holds an immutable snapshot of the screen state for choosing a delivery address and time, with
 * all data kept as read-only values. The addresses, the selected address, delivery intervals,
 * dish-availability intervals and restaurant data travel together in one object.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.search.DishAvailableInterval
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModel

/**
 * Every property has a default, so a no-argument instance is not loading, has no error or
 * selection, uses CartType.REGULAR and holds empty lists. Being a data class, it changes only
 * through copy, and equality compares every property.
 */
data class PickAddressViewState(
    val isLoading: Boolean = false,
    val errorString: String? = null,
    val cartType: CartType = CartType.REGULAR,
    val addresses: List<Address> = listOf(),
    val selectedAddress: Address? = null,
    val firstStateIsLoaded: Boolean = false,
    val deliveryTimeResult: DeliveryTimeResult? = null,
    val isAsapSelected: Boolean = false,

    val addressToEdit: Address? = null,
    val intervals: List<IntervalResponse> = listOf(),
    val specialCategoryId: Int? = null,

    val intervalPickerModel: IntervalPickerModel? = null,

    val dishAvailableInterval: DishAvailableInterval? = null,
    val temporaryDishAvailabilityInterval: DishAvailableInterval? = null,

    val deliveryRestaurantName: String? = null,
    val deliveryRestaurantIds: List<Int> = listOf(),

    val lowCostDeliveryModel: LowCostDeliveryModel? = null,
)
