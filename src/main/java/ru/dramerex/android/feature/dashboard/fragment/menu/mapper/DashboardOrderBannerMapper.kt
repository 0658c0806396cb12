/*
 * Converts an order response into the dashboard order banner model. The delivery label and address
 * both branch on the order's delivery method. Order-to-table and pickup orders show a restaurant
 * name found by id in address storage, and other delivery orders show a cropped address. A payment
 * deadline, when present, becomes the milliseconds left from the current clock.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.mapper

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.feature.dashboard.menu.banner.data.DashboardOrderBannerModel

class DashboardOrderBannerMapper @Inject constructor(
    private val addressStorage: AddressStorage,
    private val resourcesWrapper: ResourcesWrapper,
    private val addressFormatter: AddressStringFormatter,
) {
    fun map(order: OrderResponse): DashboardOrderBannerModel {
        return DashboardOrderBannerModel(
            order = order,
            orderNumber = "#${order.orderNumber ?: 0}",
            deliveryInfo = getDeliveryInfo(order),
            deliveryAddress = getDeliveryAddress(order),
            remainingTime = order.paymentDeadline?.let { getRemainingTime(it) },
            cartType = order.orderType
        )
    }

    /**
     * Order-to-table is checked first, so it wins even if the pickup flag is also set. A null
     * method or a null pickup flag falls through to the empty string.
     */
    private fun getDeliveryInfo(order: OrderResponse): String = when {
        order.deliveryInfo?.method?.isOrderToTable == true ->
            resourcesWrapper.getString(R.string.activity_order_status_on_table)
        order.deliveryInfo?.method?.isPickup == false -> {
            resourcesWrapper.getString(R.string.activity_order_status_delivery)
        }
        order.deliveryInfo?.method?.isPickup == true -> {
            resourcesWrapper.getString(R.string.activity_order_status_pickup)
        }
        else -> ""
    }

    /**
     * Uses the same branch order as the delivery label, so the label and the address always
     * describe the same method.
     */
    private fun getDeliveryAddress(order: OrderResponse): String = when {
        order.deliveryInfo?.method?.isOrderToTable == true ->
            order.deliveryInfo?.deliveryServiceUnit?.let { getRestaurantName(it) }.orEmpty()
        order.deliveryInfo?.method?.isPickup == false -> {
            getAddressString(order)
        }
        order.deliveryInfo?.method?.isPickup == true -> {
            order.deliveryInfo?.deliveryServiceUnit?.let { getRestaurantName(it) }.orEmpty()
        }
        else -> ""
    }

    private fun getAddressString(order: OrderResponse): String {
        // The full address is preferred, with the public part as a fallback. If both are null, the
        // result is empty.
        val address =
            order.deliveryInfo?.address ?: order.deliveryInfo?.publicPartOfAddress
        return address?.let { addressFormatter.cropAddressSummary(it) }.orEmpty()
    }

    private fun getRestaurantName(restaurantId: Int): String {
        // Regular restaurants are searched before airport ones, so an id found in both lists
        // resolves to the regular entry. An unknown id gives an empty name.
        val restaurant = addressStorage.restaurantsList
            .firstOrNull { it.pk == restaurantId }
            ?: addressStorage.airportRestaurantsList
                .firstOrNull { it.pk == restaurantId }
        return restaurant?.name.orEmpty()
    }

    private fun getRemainingTime(paymentDeadline: Date): Long {
        val currentTime = Calendar.getInstance().time.time
        // Gives the milliseconds until the deadline, which turns negative once it has passed. For
        // example, a deadline 30 seconds ago gives -30000.
        return paymentDeadline.time - currentTime
    }
}
