/*
 * Serializable data the dialog shows, carried through the fragment arguments. The presenter checks
 * isPickupRestaurant first, so the delivery fields matter only when it is false. In that case, a
 * non-null addressList selects a different dialog variant than a null one.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.model

import java.io.Serializable
import ru.dramerex.android.feature.cart.service.dto.IntervalsListResponse
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Restaurant

open class SelectedRestaurantModel(
    val restaurant: Restaurant,

    val isPickupRestaurant: Boolean,
    val isPickupRestaurantClose: Boolean = false,
    val pickupRestaurantIntervals: IntervalsListResponse? = null,

    /* Параметры для смены адреса */
    val deliveryAddress: Address? = null,
    val addressList: List<Address>? = null,

    val isAlternativeRestaurant: Boolean? = null
) : Serializable
