/*
 * Turns an OrderResponse from the server into an OrderHistoryItemModel for the order history list.
 * The public map method calls one private helper per field, and each helper reads only the
 * response plus the injected formatters, resources and restaurant storage, so there is no shared
 * state and calls may come in any order. Missing data never throws: each helper falls back to an
 * empty string or a default status. Delivery method and cart type together decide both the
 * delivery label and whether a restaurant or a street address is shown.
 */
package ru.dramerex.android.v2.feature.order.history

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.isSBPProvider
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.mapper.deliverytime.CommonOrderDeliveryTimeMapper
import ru.dramerex.android.v2.feature.order.OrderStatus

class OrderHistoryItemModelMapper @Inject constructor(
    private val priceFormatter: PriceFormatter,
    private val resourcesWrapper: ResourcesWrapper,
    private val addressFormatter: AddressStringFormatter,
    private val storageService: StorageService,
    private val commonOrderDeliveryTimeMapper: CommonOrderDeliveryTimeMapper
) {

    /**
     * The orderStatus field carries the raw fulfillment status, while orderStatusStr may instead
     * show a payment state. So the two can differ for unpaid orders.
     */
    fun map(item: OrderResponse): OrderHistoryItemModel {
        return OrderHistoryItemModel(
            orderId = item.pk,
            deliveryStatus = buildDeliveryStatusString(item),
            price = buildPriceString(item),
            isAsap = item.isAsap ?: false,
            orderDate = commonOrderDeliveryTimeMapper.buildOrderHistoryItemOrderTimeString(item),
            address = buildOrderAddressString(item),
            isBezTarelok = item.orderType == CartType.BEZ_TARELOK,
            orderStatus = item.fulfillmentStatus,
            orderStatusStr = buildOrderStatusString(item)
        )
    }

    private fun buildDeliveryStatusString(item: OrderResponse): String {
        // With no delivery info, method or method name, the label is empty and the cart type is
        // not checked.
        val method = item.deliveryInfo?.method?.name ?: return ""

        // Only compliment orders get a special label: DELIVERY reads as served at the table, and
        // any other method reads as takeaway. All other cart types use the method's own resource.
        return when (item.orderType) {
            CartType.COMPLIMENT_IN_RESTAURANT ->
                if (item.deliveryInfo.method.name == DeliveryType.DELIVERY) {
                    resourcesWrapper.getString(R.string.compliment_on_table_order_type)
                } else {
                    resourcesWrapper.getString(R.string.compliment_on_table_order_type_takeaway)
                }
            else -> resourcesWrapper.getString(method.nameResId)
        }
    }

    private fun buildPriceString(item: OrderResponse): String {
        // The discounted amount is used when present. When it is null, the full amount is
        // formatted.
        return priceFormatter.format(item.amountWithDiscount ?: item.amount)
    }

    private fun buildOrderAddressString(item: OrderResponse): String {
        // The when is an expression with no else branch. Adding a CartType value will not compile
        // until it gets a branch here.
        return item.deliveryInfo?.method?.name?.let { type ->
            when (item.orderType) {
                // For regular, special and BEZ_TARELOK carts, PICKUP shows the restaurant and any
                // other method shows the delivery address.
                CartType.REGULAR -> if (type == DeliveryType.PICKUP) {
                    buildRestaurantInfoString(item)
                } else {
                    buildDeliveryAddressString(item)
                }
                CartType.SPECIAL -> if (type == DeliveryType.PICKUP) {
                    buildRestaurantInfoString(item)
                } else {
                    buildDeliveryAddressString(item)
                }
                CartType.BEZ_TARELOK -> if (type == DeliveryType.PICKUP) {
                    buildRestaurantInfoString(item)
                } else {
                    buildDeliveryAddressString(item)
                }
                // Airport, on-table and compliment orders always show the restaurant, whatever the
                // delivery method.
                CartType.AIRPORT -> buildRestaurantInfoString(item)
                CartType.ON_TABLE -> buildRestaurantInfoString(item)
                CartType.COMPLIMENT_IN_RESTAURANT -> buildRestaurantInfoString(item)
            }
        } ?: ""
    }

    /**
     * Returns an empty string if the order has no service unit, storage has no restaurant with
     * that id, or the restaurant's name is null. The address is passed to the format as it is.
     */
    private fun buildRestaurantInfoString(order: OrderResponse): String {
        val restaurant = this@OrderHistoryItemModelMapper.storageService
            .getRestaurantById(order.deliveryInfo?.deliveryServiceUnit ?: return "") ?: return ""

        return this@OrderHistoryItemModelMapper.resourcesWrapper.getString(
            R.string.order_history_order_restaurant,
            restaurant.name ?: return "",
            restaurant.address
        )
    }

    private fun buildDeliveryAddressString(item: OrderResponse): String {
        // The public part of the address is preferred, and the street is the fallback. Either
        // value may be null when passed to the formatter.
        return addressFormatter.cropAddressSummary(
            item.deliveryInfo?.publicPartOfAddress ?: item.deliveryInfo?.street
        )
    }

    private fun buildOrderStatusString(item: OrderResponse): String {
        // Payment states apply only when a deadline exists, isPaid is exactly false (null does not
        // count), and the order is not a compliment. Example: a deadline is set, isPaid is false,
        // the provider is SBP and the type is card, which gives AWAITING_PAYMENT.
        val status = if (item.paymentDeadline != null && item.isPaid == false
            && item.orderType != CartType.COMPLIMENT_IN_RESTAURANT
        ) {
            if (item.payment?.provider?.isSBPProvider() == true
                && item.payment.paymentType == OrderPaymentType.SBP
            ) {
                OrderStatus.AWAITING_PAYMENT_CONFIRMATION
            } else {
                OrderStatus.AWAITING_PAYMENT
            }
        } else {
            // Paid orders, and orders with no deadline, show the fulfillment status, or UNKNOWN
            // when it is null.
            item.fulfillmentStatus ?: OrderStatus.UNKNOWN
        }
        return resourcesWrapper.getString(status.nameStringId)
    }
}
