/*
 * Turns an order response into the model used for the active-order notification. map builds each
 * field with private helpers: an order-number label, and an address line taken either from the
 * delivery address or from a restaurant name looked up in AddressStorage. The delivery-time string
 * comes from CommonOrderDeliveryTimeMapper. A missing status or delivery method falls back to a
 * default, and the raw order is kept in the model.
 */
package ru.dramerex.android.feature.dashboard.mapper

import java.util.regex.Pattern
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.push.ActiveOrderNotificationModel
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.mapper.deliverytime.CommonOrderDeliveryTimeMapper
import ru.dramerex.android.v2.feature.order.OrderStatus

class ActiveOrderNotificationMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val addressFormatter: AddressStringFormatter,
    private val addressStorage: AddressStorage,
    private val commonOrderDeliveryTimeMapper: CommonOrderDeliveryTimeMapper
) {

    fun map(order: OrderResponse): ActiveOrderNotificationModel {
        // Vehicle manufacturer and model are joined by a space, skipping null or blank parts. For
        // example, "Kia" and "" give "Kia", and when no part is usable the result is null rather
        // than an empty string.
        val courierName = listOfNotNull(order.vehicleManufacturer, order.vehicleModel)
            .filter { it.isNotBlank() }
            .joinToString(" ")
            .takeIf { it.isNotEmpty() }

        val orderNumber = buildOrderNumberString(order)
        val deliveryAddress = buildAddressString(order)
        val deliveryTime = buildDeliveryDateString(order)
        // An order without a status is reported as awaiting processing, and one without a delivery
        // method is reported as pickup.
        val orderStatus = order.fulfillmentStatus ?: OrderStatus.AWAITING_PROCESSING
        val deliveryType = order.deliveryInfo?.method?.name ?: DeliveryType.PICKUP
        val courierNameFromOrder = order.courier?.name
        val courierPhoneNumber = order.courier?.phone
        val courierLicencePlate = order.vehicleNumber
        // True only when the courier has a name and a vehicle description was built above.
        val containsCourierInfo = order.courier?.name != null && courierName != null && courierName.isNotBlank()
        val isCodeRequired = order.options?.addressGate ?: false
        return ActiveOrderNotificationModel(
            orderNumber = orderNumber,
            deliveryTime = deliveryTime.orEmpty(),
            orderStatus = orderStatus,
            address = deliveryAddress,
            deliveryType = deliveryType,
            courierName = courierNameFromOrder,
            courierPhone = courierPhoneNumber,
            courierVehicleModel = courierName,
            courierVehicleNumber = courierLicencePlate,
            showGateHint = isCodeRequired,
            showCourierView = containsCourierInfo,
            fullOrderInfo = order,
        )
    }

    private fun buildOrderNumberString(order: OrderResponse): String {
        // With no order number the label is an empty string, not the prefix alone.
        val orderNumber = order.orderNumber ?: return ""
        return "Заказ #" + orderNumber
    }

    /**
     * Resolves a localized delivery-method label. Compliment-in-restaurant orders get the on-table
     * text when delivered and the takeaway text otherwise. Every other cart type uses the delivery
     * type's own name resource, with pickup as the default.
     */
    private fun buildDeliveryTypeString(order: OrderResponse): String {
        val deliveryType = order.deliveryInfo?.method?.name ?: DeliveryType.PICKUP
        val orderType = order.orderType
        val deliveryMethod = when (orderType) {
            CartType.COMPLIMENT_IN_RESTAURANT -> if (order.deliveryInfo?.method?.name == DeliveryType.DELIVERY) {
                resourcesWrapper.getString(R.string.compliment_on_table_order_type)
            } else {
                resourcesWrapper.getString(R.string.compliment_on_table_order_type_takeaway)
            }

            else -> resourcesWrapper.getString(deliveryType.nameResId)
        }
        return deliveryMethod
    }

    private fun buildAddressString(order: OrderResponse): String {
        // Order-to-table is checked first, so such orders show a restaurant name. A null delivery
        // info or method matches neither pickup comparison and yields an empty string.
        return when {
            order.deliveryInfo?.method?.isOrderToTable == true -> getRestaurantName(order.deliveryInfo!!.deliveryServiceUnit)
            order.deliveryInfo?.method?.isPickup == false -> getAddressString(order)
            order.deliveryInfo?.method?.isPickup == true -> getRestaurantName(order.deliveryInfo!!.deliveryServiceUnit)
            else -> ""
        }
    }

    private fun getAddressString(order: OrderResponse): String {
        // A null or blank street falls back to the public part of the address. If that is also
        // null the whole result is empty, even when a flat number was found.
        val street = if (order.deliveryInfo?.street.isNullOrBlank()) {
            order.deliveryInfo?.publicPartOfAddress
        } else order.deliveryInfo?.street

        val flat = getFlatString(order.deliveryInfo?.address)
        return if (street != null) addressFormatter.cropAddressSummary(street) + flat else ""
    }

    private fun getFlatString(address: String?): String {
        if (address == null) return ""
        // Takes the first run of digits after the flat label, so an address with that label
        // followed by 12 yields " кв 12". With no match the suffix is empty.
        val pattern = Pattern.compile("Квартира:\\s*(\\d+)")
        val matcher = pattern.matcher(address)
        if (matcher.find()) {
            return " кв " + matcher.group(1)
        }
        return ""
    }

    /**
     * Regular restaurants are searched before airport ones, so a pk present in both lists resolves
     * to the regular entry. An unknown id gives an empty name.
     */
    private fun getRestaurantName(restaurantId: Int): String {
        return (addressStorage.restaurantsList.find { it.pk == restaurantId }
            ?: addressStorage.airportRestaurantsList.find { it.pk == restaurantId })
            ?.name
            ?: ""
    }

    private fun buildDeliveryDateString(order: OrderResponse): String? {
        return commonOrderDeliveryTimeMapper.buildNotificationActiveOrderDeliveryTimeString(order)
    }
}
