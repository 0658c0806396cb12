/*
 * Turns either a pre-check response for the order being built or a placed order response into
 * DeliveryInfoModel display texts. The pre-check path builds a dated window from the parsed
 * interval, or falls back to a forecast text. It resolves the address from the cart type and
 * delivery type, using restaurant storage, the address formatter or the on-table storage. The
 * order path hands the time off to CommonOrderDeliveryTimeMapper and treats a missing delivery
 * method as pickup. It also fills the door, route-button and order-details flags. Dates are
 * computed in the Moscow time zone with a Russian locale.
 */
package ru.dramerex.android.v2.feature.order.create.deliveryinfo

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.converters.DateParser
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeTextMapper
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.mapper.deliverytime.CommonOrderDeliveryTimeMapper

class DeliveryInfoModelMapper @Inject constructor(
    private val dateParser: DateParser,
    private val deliveryTimeTextMapper: DeliveryTimeTextMapper,
    private val settingsStorage: SettingStorage,
    private val resourcesWrapper: ResourcesWrapper,
    private val storageService: StorageService,
    private val addressStorage: AddressStorage,
    private val addressStringFormatter: AddressStringFormatter,
    private val commonOrderDeliveryTimeMapper: CommonOrderDeliveryTimeMapper
) {
    /**
     * Length in minutes of the time window shown for non-special carts. Special carts take their
     * window length from settings instead.
     */
    private val deliveryInterval = 15

    /**
     * A null pre-check still yields a model, with every text including the comment set to empty,
     * so callers can render it without null checks.
     */
    fun map(preCheckResponse: PreCheckResponse?): DeliveryInfoModel {
        if (preCheckResponse == null) {
            return DeliveryInfoModel("", "", "", "")
        }
        return DeliveryInfoModel(
            buildDeliveryTypeString(preCheckResponse),
            buildDeliveryTimeString(preCheckResponse),
            buildAddressString(preCheckResponse),
            buildCommentString(preCheckResponse)
        )
    }

    private fun buildDeliveryTypeString(preCheckResponse: PreCheckResponse) =
        preCheckResponse.deliveryType.toUiValueV2()

    /**
     * When the interval parses, the result is a day label plus a dated window such as 14:00-14:15.
     * When the parser yields null, the result is a forecast text chosen by delivery type.
     */
    fun buildDeliveryTimeString(preCheckResponse: PreCheckResponse): String {
        val milliseconds = dateParser.parseDateToMilliseconds(preCheckResponse.interval)
        milliseconds?.let { return getDeliveryIntervalString(it, preCheckResponse.cartType) }
        return getForecastTime(preCheckResponse)
    }

    private fun getDeliveryIntervalString(milliseconds: Long, cartType: CartType): String {
        return getDateStatus(milliseconds) + formatDateRange(milliseconds, cartType)
    }

    /**
     * Counts whole days from today's Moscow midnight. An order at 10:30 tomorrow is 34.5 hours
     * away, which truncates to 1 and gives the tomorrow label with its trailing comma and space.
     * Any other day count gets no label.
     */
    private fun getDateStatus(milliseconds: Long): String {
        val calendarTimeZone = TimeZone.getTimeZone("Europe/Moscow")
        val calendar = Calendar.getInstance(calendarTimeZone).apply { timeInMillis = milliseconds }
        val today = Calendar.getInstance(calendarTimeZone).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Определяем разность в дней между текущей датой и датой заказа
        val diffMillis = calendar.timeInMillis - today.timeInMillis
        val diffDays = if (diffMillis < 0) -1 else (diffMillis / (24 * 60 * 60 * 1000)).toInt()

        return when (diffDays) {
            0 -> "Сегодня, "
            1 -> "Завтра, "
            2 -> "Послезавтра, "
            else -> ""
        }
    }


    /**
     * The interval value is in minutes and is converted to milliseconds for the end time. For a
     * regular cart starting at 14:00 Moscow time, the result is the day and month name followed by
     * 14:00-14:15.
     */
    private fun formatDateRange(millis: Long, cartType: CartType): String {
        val deliveryIntervalMs: Int = when (cartType) {
            CartType.SPECIAL -> settingsStorage.specialMenuInterval
            else -> deliveryInterval
        }

        // Both formatters are created on every call and pinned to Moscow time, so the output does
        // not depend on the device time zone.
        val timeZone = TimeZone.getTimeZone("Europe/Moscow")
        val dateFormat = SimpleDateFormat("dd MMMM", Locale("ru", "RU")).apply {
            this.timeZone = timeZone
        }
        val timeFormat = SimpleDateFormat("HH:mm", Locale("ru", "RU")).apply {
            this.timeZone = timeZone
        }

        val startDate = Date(millis)
        val endDate = Date(millis + deliveryIntervalMs * 60 * 1000)

        return "${dateFormat.format(startDate)} ${timeFormat.format(startDate)}-${timeFormat.format(endDate)}"
    }


    /**
     * Reached only when no interval was parsed. Delivery types other than delivery and pickup give
     * an empty time text.
     */
    private fun getForecastTime(preCheck: PreCheckResponse): String {
        return when (preCheck.deliveryType) {
            DeliveryType.DELIVERY -> getDeliveryForecastTime(preCheck)
            DeliveryType.PICKUP -> getPickupForecastTime(preCheck)
            else -> ""
        }
    }

    /**
     * With forecast minutes, the mapped delivery interval goes into the forecast template. Without
     * minutes, the as-soon-as-possible string is shown.
     */
    private fun getDeliveryForecastTime(preCheck: PreCheckResponse): String {
        val minutes = preCheck.deliveryTime?.minutes
        if (minutes != null) {
            return resourcesWrapper.getString(
                R.string.forecast_delivery_time,
                deliveryTimeTextMapper.mapDeliveryInterval(minutes)
            )
        }
        return resourcesWrapper.getString(R.string.order_details_asap)
    }

    /**
     * Mirrors the delivery case, but formats the minutes through the pickup mapping and the pickup
     * template.
     */
    private fun getPickupForecastTime(preCheck: PreCheckResponse): String {
        val minutes = preCheck.deliveryTime?.minutes
        if (minutes != null) {
            return resourcesWrapper.getString(
                R.string.forecast_pickup_time,
                deliveryTimeTextMapper.map(minutes, DeliveryType.PICKUP)
            )
        }
        return resourcesWrapper.getString(R.string.order_details_asap)
    }

    /**
     * The when has no else branch, so adding a cart type forces a decision here at compile time.
     * Airport carts always use the restaurant text whatever the delivery type, and compliment
     * carts show nothing.
     */
    private fun buildAddressString(preCheck: PreCheckResponse) =
        when (preCheck.cartType) {
            CartType.SPECIAL,
            CartType.REGULAR,
            CartType.BEZ_TARELOK -> {
                // Доставка или самовызов
                when (preCheck.deliveryType) {
                    DeliveryType.DELIVERY -> getDeliveryDetailsText(preCheck.address)
                    DeliveryType.PICKUP -> getPickupDetailsText(preCheck.restaurantId)
                    else -> ""
                }
            }
            CartType.ON_TABLE -> {
                // В заведении
                getOnTableDetailsText()
            }
            CartType.COMPLIMENT_IN_RESTAURANT -> ""
            CartType.AIRPORT -> getPickupDetailsText(preCheck.restaurantId)
        }

    /**
     * Returns empty when the restaurant id is not found in storage. A missing name leaves the
     * address after a leading comma and space.
     */
    private fun getPickupDetailsText(restId: Int): String {
        val restaurant = storageService.getRestaurantById(restId) ?: return ""
        return "${restaurant.name ?: ""}, ${restaurant.address}"
    }

    /**
     * A null address and a null formatter result both give an empty string.
     */
    private fun getDeliveryDetailsText(address: Address?): String {
        if (address != null) {
            return addressStringFormatter.format(address, false, true, true) ?: ""
        }
        return ""
    }

    /**
     * Reads the on-table restaurant and table number from address storage rather than from the
     * response, so both must already be stored.
     */
    private fun getOnTableDetailsText(): String {
        val restaurantName = addressStorage.onTableRestaurant?.name ?: ""
        return resourcesWrapper.getString(
            R.string.delivery_type_on_table_full_format,
            restaurantName,
            addressStorage.tableNumber
        )
    }

    /**
     * For pre-checks the comment comes from the delivery address, and it is null when there is no
     * address.
     */
    private fun buildCommentString(preCheck: PreCheckResponse): String? {
        return preCheck.address?.comment
    }

    /**
     * Builds the non-clickable order-details variant. Unlike the pre-check path, it also sets the
     * door and route-button flags.
     */
    fun map(order: OrderResponse): DeliveryInfoModel {
        return DeliveryInfoModel(
            deliveryType = buildDeliveryTypeString(order),
            time = buildDeliveryTimeString(order),
            address = buildAddressString(order),
            comment = buildCommentString(order),
            leaveAtTheDoor = getLeaveAtTheDoorValue(order),
            isClickable = false,
            showRestaurantRouteButton = getRestaurantRouteButtonVisibility(order),
            isOrderDetailsItem = true
        )
    }

    /**
     * Compliment orders get their own wording. A delivery method gives the on-table text, and any
     * other or missing method gives the takeaway text.
     */
    private fun buildDeliveryTypeString(order: OrderResponse): String {
        return when (order.orderType) {
            CartType.COMPLIMENT_IN_RESTAURANT ->
                if (order.deliveryInfo?.method?.name == DeliveryType.DELIVERY)
                    resourcesWrapper.getString(R.string.compliment_on_table_order_type)
                else
                    resourcesWrapper.getString(R.string.compliment_on_table_order_type_takeaway)
            else -> getOrderDeliveryType(order).toUiValueV2()
        }
    }

    /**
     * A missing delivery info or method counts as pickup, and this choice feeds the type label,
     * the address, the route button and the door flag.
     */
    private fun getOrderDeliveryType(order: OrderResponse): DeliveryType {
        return order.deliveryInfo?.method?.name ?: DeliveryType.PICKUP
    }

    private fun buildDeliveryTimeString(order: OrderResponse): String {
        return commonOrderDeliveryTimeMapper.buildOrderDeliveryTimeString(order)
    }

    /**
     * A missing service unit becomes restaurant id 0. Pickup and compliment orders without
     * delivery info show no address, even though such orders default to pickup.
     */
    private fun buildAddressString(order: OrderResponse): String {
        val orderDeliveryType = getOrderDeliveryType(order)
        val restId = order.deliveryInfo?.deliveryServiceUnit ?: 0
        return when (order.orderType) {
            CartType.SPECIAL,
            CartType.REGULAR,
            CartType.BEZ_TARELOK,
            CartType.ON_TABLE,
            CartType.AIRPORT ->
                when (orderDeliveryType) {
                    // Доставка
                    DeliveryType.DELIVERY ->
                        addressStringFormatter.formatDeliveryInfo(order.deliveryInfo, true)
                    // Самовызов
                    DeliveryType.PICKUP ->
                        if (order.deliveryInfo != null) getPickupDetailsText(restId) else ""
                    else -> ""
                }

            // Подарок
            CartType.COMPLIMENT_IN_RESTAURANT ->
                if (order.deliveryInfo != null) getPickupDetailsText(restId) else ""
        }
    }

    /**
     * Order comments come from the order options, not from the address as in the pre-check path.
     */
    private fun buildCommentString(order: OrderResponse): String? {
        return order.options?.addressComment
    }

    /**
     * Shown only for pickup orders of REGULAR, SPECIAL or BEZ_TARELOK carts. On-table, airport and
     * compliment orders never get the route button.
     */
    private fun getRestaurantRouteButtonVisibility(order: OrderResponse): Boolean {
        return getOrderDeliveryType(order) == DeliveryType.PICKUP &&
                (order.orderType == CartType.REGULAR || order.orderType == CartType.SPECIAL ||
                        order.orderType == CartType.BEZ_TARELOK)
    }

    /**
     * True only for delivery orders whose delivery info sets the flag to true. A null flag or
     * missing delivery info counts as false.
     */
    private fun getLeaveAtTheDoorValue(order: OrderResponse): Boolean {
        return getOrderDeliveryType(order) == DeliveryType.DELIVERY &&
                order.deliveryInfo?.leaveAtTheDoor == true
    }
}
