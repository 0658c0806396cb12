/*
 * Converts order responses, dish lists and widget menu items into the state objects that
 * home-screen widgets display. Each public map method builds one widget state. The repeat-order
 * and active-order mappers share the image, address and time helpers. Those helpers read
 * restaurant lists from address storage and interval lengths from setting storage each time they
 * are called. Timestamps from the server are reduced to hours and minutes, and any parse failure
 * yields an empty string instead of an exception.
 */
package ru.dramerex.android.v2.feature.widget

import jakarta.inject.Inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.isSBPProvider
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.WidgetMenuItem
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.feature.order.OrderStatus

class AppWidgetStateMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val addressFormatter: AddressStringFormatter,
    private val addressStorage: AddressStorage,
    private val settingStorage: SettingStorage,
) {

    /**
     * Every item adds one URL, or an empty string when it has no dish, so images keeps the count
     * and order of the items. A missing order number becomes 0.
     */
    fun mapRepeatOrderState(order: OrderResponse): AppWidgetRepeatOrderState =
        AppWidgetRepeatOrderState(
            order = AppWidgetRepeatOrder(
                orderId = order.pk,
                images = order.items.map { getImageUrl(it.dish) },
                isDelivery = order.deliveryInfo?.method?.name == DeliveryType.DELIVERY,
                deliveryName = buildAddressString(order),
                orderNumber = order.orderNumber ?: 0,
            )
        )


    /**
     * The dish pictures' host. The setting `dramerex.widget_image_url` (a system property) replaces
     * it, e.g. with a local server.
     */
    private val imageHost = System.getProperty("dramerex.widget_image_url") ?: "https://imgs.dramerex.ru"

    /**
     * A null dish gives an empty URL. Otherwise the additional image with the lowest sortOrder
     * supplies the folder in the path. When that list is null or empty, minByOrNull yields null
     * and the plain SKU path is used.
     */
    private fun getImageUrl(dish: Dish?): String {
        if (dish == null) return ""
        return dish.additionalImages
            ?.minByOrNull { it.sortOrder }
            ?.let { bestImage ->
                "$imageHost/${dish.sku}/${bestImage.folder}/584x396.jpg"
            } ?: mapSkuImage(dish.sku)
    }

    private fun mapSkuImage(sku: Int): String {
        return "$imageHost/$sku/584x396.jpg"
    }

    /**
     * Only delivery orders that are not restaurant compliments show a delivery address. Compliment
     * orders, pickup and an unknown method all show the restaurant named by deliveryServiceUnit.
     */
    private fun buildAddressString(order: OrderResponse): String {
        return if (order.deliveryInfo?.method?.name == DeliveryType.DELIVERY) {
            if (order.orderType == CartType.COMPLIMENT_IN_RESTAURANT) {
                getPickupString(order.deliveryInfo?.deliveryServiceUnit)
            } else {
                getDeliveryAddress(order)
            }
        } else {
            getPickupString(order.deliveryInfo?.deliveryServiceUnit)
        }
    }

    private fun getDeliveryAddress(order: OrderResponse): String {
        // publicPartOfAddress takes precedence over street, and when both are null that null is
        // passed to the formatter as is.
        val address = order.deliveryInfo?.publicPartOfAddress
            ?: order.deliveryInfo?.street
        return addressFormatter.cropAddressSummary(address)
    }

    private fun getPickupString(selectedRestaurantId: Int?): String {
        // Regular restaurants are searched before airport ones, so a pk present in both lists
        // resolves to the regular entry. With no match, name and address become empty strings in
        // the formatted text.
        val restaurant = addressStorage.restaurantsList.find {
            it.pk == selectedRestaurantId
        } ?: addressStorage.airportRestaurantsList.find {
            it.pk == selectedRestaurantId
        }

        return resourcesWrapper.getString(
            R.string.order_history_order_restaurant,
            restaurant?.name.orEmpty(),
            restaurant?.address.orEmpty(),
        )
    }

    /**
     * Only the first item's dish supplies the image, and an order with no items gets an empty URL.
     */
    fun mapActiveOrderState(order: OrderResponse): AppWidgetActiveOrderState =
        AppWidgetActiveOrderState(
            order = AppWidgetActiveOrder(
                orderId = order.pk,
                image = getImageUrl(order.items.getOrNull(0)?.dish),
                time = buildOrderTimeString(order),
                isDelivery = order.deliveryInfo?.method?.name == DeliveryType.DELIVERY,
                deliveryType = buildDeliveryTypeString(order),
                address = buildAddressString(order),
                status = buildStatusString(order),
                dishCount = buildDishCountString(order),
                orderStatus = order.fulfillmentStatus?.getBackendValue() ?: -1,
                orderNumber = order.orderNumber ?: 0,
                orderPrice = PriceFormatter().format(order.amountWithDiscount ?: order.amount),
            )
        )

    private fun buildDeliveryTypeString(order: OrderResponse): String =
        with(order) {
            if (orderType == CartType.COMPLIMENT_IN_RESTAURANT) {
                "За стол"
            } else {
                // A missing delivery method is labelled as pickup.
                val type = deliveryInfo?.method?.name ?: DeliveryType.PICKUP
                resourcesWrapper.getString(type.shortNameResId)
            }
        }

    private fun buildStatusString(order: OrderResponse): String {
        // The real fulfillment status is shown when there is no payment deadline, when isPaid is
        // true or null, or for compliment orders. Otherwise an SBP provider paying by SBP shows
        // awaiting confirmation, and anything else shows awaiting payment. A null status in the
        // first branch falls back to UNKNOWN.
        val status = when {
            order.paymentDeadline == null ||
                    order.isPaid != false ||
                    order.orderType == CartType.COMPLIMENT_IN_RESTAURANT -> {
                order.fulfillmentStatus
            }

            order.payment?.provider?.isSBPProvider() == true &&
                    order.payment.paymentType == OrderPaymentType.SBP -> {
                OrderStatus.AWAITING_PAYMENT_CONFIRMATION
            }

            else -> {
                OrderStatus.AWAITING_PAYMENT
            }
        } ?: OrderStatus.UNKNOWN

        return resourcesWrapper.getString(status.nameStringId)
    }

    private fun buildDishCountString(order: OrderResponse): String {
        // An empty item list shows a single space rather than "0", and any exception while summing
        // counts also yields a space.
        return if (order.items.isEmpty()) {
            " "
        } else {
            try {
                order.items.sumOf { it.count }.toString()
            } catch (e: Throwable) {
                " "
            }
        }
    }

    private fun buildOrderTimeString(order: OrderResponse) =
        if (order.orderType == CartType.COMPLIMENT_IN_RESTAURANT) {
            "За стол"
        } else {
            buildActiveOrderItemDeliveryTimeString(order)
        }

    /**
     * Delivered, picked-up and will-not-deliver orders show the completion clock time; all others
     * show a window based on deliveryDate. Missing timestamps become empty strings, which fail to
     * parse and so produce "". A null isAsap counts as false.
     */
    fun buildActiveOrderItemDeliveryTimeString(order: OrderResponse): String {
        val deliveryDate = order.deliveryInfo?.deliveryDate ?: ""
        val completeDateTime = order.completeDateTime ?: ""
        val isReformattedAsCompleted =
            order.fulfillmentStatus == OrderStatus.DELIVERED ||
                    order.fulfillmentStatus == OrderStatus.PICKED_UP ||
                    order.fulfillmentStatus == OrderStatus.WILL_NOT_DELIVER
        val dateTimeText = if (isReformattedAsCompleted) {
            reformatTime(completeDateTime)
        } else {
            reformatIntervalTime(deliveryDate, order.orderType, order.isAsap ?: false)
        }
        // A whitespace-only result is normalised to an empty string.
        return dateTimeText.ifBlank { "" }
    }

    private fun reformatTime(date: String): String {
        return try {
            // Parsing and formatting both use the default time zone, so the result is the clock
            // time written in the string: a time part of 14:30:00.0000 gives "14:30".
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale("ru"))
            val formatString = SimpleDateFormat("HH:mm", Locale("ru"))
            val f = format.parse(date) ?: return ""
            formatString.format(f)
        } catch (e: Exception) {
            ""
        }
    }

    private fun reformatIntervalTime(
        date: String,
        orderType: CartType?,
        isAsap: Boolean
    ): String {
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale("ru"))
            val formatString = SimpleDateFormat("HH:mm", Locale("ru"))
            // The parsed delivery time is the start of the window for scheduled orders and its end
            // for ASAP orders.
            val parsedDate = format.parse(date) ?: return ""

            if (isAsap) {
                return reformatAsapIntervalTime(parsedDate, formatString)
            }

            // A zero interval from settings falls back to the default length in minutes
            val minutesInterval = if (orderType == CartType.SPECIAL) {
                settingStorage.specialMenuInterval?.takeIf { it != 0 }
                    ?: 120
            } else {
                settingStorage.deliveryTimeInterval?.takeIf { it != 0 }
                    ?: 15
            }

            val laterDate = shiftMinutes(parsedDate, minutesInterval)

            val earlyTime = formatString.format(parsedDate)
            val lateTime = formatString.format(laterDate)

            "$earlyTime - $lateTime"
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The ASAP window ends at the given time and starts ten minutes earlier, so 14:30 gives "14:20
     * - 14:30".
     */
    private fun reformatAsapIntervalTime(
        date: Date,
        timeFormat: SimpleDateFormat
    ): String {
        val earlyDate = shiftMinutes(date, -10)

        val earlyTime = timeFormat.format(earlyDate)
        val lateTime = timeFormat.format(date)

        return "$earlyTime - $lateTime"
    }

    /**
     * Calendar addition rolls over hours and days, so 23:55 plus 15 minutes gives 00:10 and the
     * window reads "23:55 - 00:10".
     */
    private fun shiftMinutes(date: Date, minutes: Int): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.MINUTE, minutes)
        return cal.time
    }

    /**
     * Produces one widget dish per input dish, in the same order, with images chosen by the same
     * URL rules as orders.
     */
    fun mapNewDishesState(dishes: List<Dish>): AppWidgetNewDishesState =
        AppWidgetNewDishesState(
            dishes = dishes.map {
                AppWidgetNewDish(
                    imageUrl = getImageUrl(it),
                    name = it.name,
                    sku = it.sku,
                )
            }
        )

    /**
     * In dark theme, background, text colour and icon each use their dark variant when present and
     * fall back to the light value independently. In light theme the dark variants are ignored.
     */
    fun mapCommonState(
        menuItems: List<WidgetMenuItem>,
        isDarkTheme: Boolean,
    ): AppWidgetCommonState =
        AppWidgetCommonState(
            menu = menuItems.map { item ->
                AppWidgetMenuItem(
                    id = item.id,
                    title = item.title,
                    universalLink = item.universalLink,
                    bgColor = if (isDarkTheme) item.bgColorDark ?: item.bgColor else item.bgColor,
                    textColor = if (isDarkTheme) item.textColorDark ?: item.textColor else item.textColor,
                    icon = if (isDarkTheme) item.iconDark ?: item.icon else item.icon,
                )
            }
        )
}
