/*
 * Builds the order's time row, a caption plus a formatted date and time, from an OrderResponse.
 * map returns null when the order has no delivery method or its status is not one of the eight
 * listed statuses. Otherwise buildLabel picks a hard-coded caption from the status and delivery
 * type. buildTime formats the planned deliveryDate for open orders, or completeDateTime for
 * delivered and picked-up ones, through CommonOrderDeliveryTimeMapper.
 */
package ru.dramerex.android.v2.feature.order.details.mapper

import jakarta.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.mapper.deliverytime.CommonOrderDeliveryTimeMapper
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.feature.order.details.OrderDeliveryTimeModel

class OrderDeliveryTimeModelMapper @Inject constructor(
    private val timeMapper: CommonOrderDeliveryTimeMapper,
    private val resourcesWrapper: ResourcesWrapper
) {

    fun map(order: OrderResponse): OrderDeliveryTimeModel? {
        // If deliveryInfo, the method or its name is missing, mapping stops with null before the
        // status is checked.
        val deliveryType = order.deliveryInfo?.method?.name ?: return null

        if (!order.needToShowOrderTimeItem()) {
            return null
        }

        return OrderDeliveryTimeModel(
            label = order.buildLabel(deliveryType),
            time = order.buildTime(deliveryType)
        )
    }

    /**
     * Finished orders get a past-tense caption and open ones an expected-time caption, and
     * ON_TABLE orders always get the table caption. Any other status gives an empty label, but map
     * has already filtered those statuses out.
     */
    private fun OrderResponse.buildLabel(deliveryType: DeliveryType): String {
        return when (fulfillmentStatus) {
            OrderStatus.DELIVERED -> if (deliveryType == DeliveryType.ON_TABLE) "За стол" else "Время доставки"

            OrderStatus.PICKED_UP -> if (deliveryType == DeliveryType.ON_TABLE) "За стол" else "Время получения"

            OrderStatus.AWAITING_PROCESSING,
            OrderStatus.PROCESSING,
            OrderStatus.SHIPPED,
            OrderStatus.READY_FOR_PICKUP,
            OrderStatus.AWAITING_PAYMENT,
            OrderStatus.AWAITING_PAYMENT_CONFIRMATION,
            -> when (deliveryType) {
                DeliveryType.PICKUP -> "Ожидаемое время"
                DeliveryType.DELIVERY -> "Ожидаемое время доставки"
                DeliveryType.ON_TABLE -> "За стол"
            }

            else -> ""
        }
    }

    /**
     * Open orders show the date and interval from deliveryDate, and finished orders show
     * completeDateTime as a dd.MM.yy date plus a time. A null isAsap counts as false.
     */
    private fun OrderResponse.buildTime(deliveryType: DeliveryType): String {
        val deliveryDate = deliveryInfo?.deliveryDate.orEmpty()
        val completeDateTime = completeDateTime.orEmpty()
        val isAsap = isAsap == true
        return when {
            fulfillmentStatus != OrderStatus.DELIVERED && fulfillmentStatus != OrderStatus.PICKED_UP -> {
                val date = timeMapper.reformatDate(
                    date = deliveryDate,
                    showToday = true
                )

                val time = timeMapper.reformatIntervalTime(
                    date = deliveryDate,
                    orderType = orderType,
                    isAsap = isAsap
                )

                // An empty interval shows the ASAP string only for ASAP orders. Otherwise the
                // value stays empty rather than showing a date with no time.
                when {
                    time.isBlank() && isAsap ->
                        resourcesWrapper.getString(R.string.asap_time)
                    time.isBlank() -> ""

                    else -> when (deliveryType) {
                        DeliveryType.PICKUP -> "$date к $time"
                        DeliveryType.DELIVERY -> "$date в $time"
                        DeliveryType.ON_TABLE -> "$date к $time"
                    }
                }
            }

            else -> {
                val date = timeMapper.reformatDate(
                    date = completeDateTime,
                    outputPattern = "dd.MM.yy",
                    showToday = true
                )

                val time = timeMapper.reformatTime(
                    date = completeDateTime
                )

                // A blank time gives an empty value instead of a lone date.
                if (time.isBlank()) "" else "$date в $time"
            }
        }
    }

    /**
     * These are the same eight statuses that buildLabel captions, so change both lists together.
     */
    private fun OrderResponse.needToShowOrderTimeItem(): Boolean {
        return when (fulfillmentStatus) {
            OrderStatus.DELIVERED,
            OrderStatus.PICKED_UP,
            OrderStatus.AWAITING_PROCESSING,
            OrderStatus.PROCESSING,
            OrderStatus.SHIPPED,
            OrderStatus.READY_FOR_PICKUP,
            OrderStatus.AWAITING_PAYMENT,
            OrderStatus.AWAITING_PAYMENT_CONFIRMATION,
            -> true

            else -> false
        }
    }
}
