/*
 * Builds the delivery-info card model shown while an order is being created and when an existing
 * order is viewed. For a cart, it reads the delivery type, address or restaurant from the storage
 * that matches the cart type. It turns the pre-check interval, or failing that its forecast
 * minutes, into a time string. For a placed order, everything comes from the order's delivery info
 * instead. Restaurant ids are resolved against the regular restaurant list and then the airport
 * list. Times are rendered in the Moscow time zone with Russian month names, prefixed with a
 * relative-day word for today, tomorrow or the day after.
 */
package ru.dramerex.android.feature.order.create.mapper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.converters.DateParser
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.order.create.recyclerview.item.deliveryinfo.OrderDeliveryInfoModel
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.order.create.OrderResponse

/**
 * addressStringFormatter and addressFormatter share one type: the first formats picked cart
 * addresses with entrance and flat, and the second crops address summaries of placed orders.
 */
class DeliveryInfoModelMapper @Inject constructor(
    private val addressStorage: AddressStorage,
    private val resourcesWrapper: ResourcesWrapper,
    private val addressStringFormatter: AddressStringFormatter,
    private val specialMenuStorage: SpecialMenuStorage,
    private val addressFormatter: AddressStringFormatter,
    private val bezTarelokStorage: BezTarelokStorage,
    private val airportStorage: AirportStorage,
    private val dateParser: DateParser,
    private val settingStorage: SettingStorage,
    private val deliveryTimeTextMapper: DeliveryTimeTextMapper
) {

    /**
     * Each field is computed separately from the storage selected by cartType, so those storages
     * must already hold the user's choices. Passing buttonVisibility as false forces the problems
     * button off for every cart type, while true defers to getVisibilityButton.
     */
    fun getDeliveryInfoModel(
        cartType: CartType,
        preCheck: PreCheckResponse,
        buttonVisibility: Boolean = true
    ): OrderDeliveryInfoModel {
        return OrderDeliveryInfoModel(
            deliveryTypeText = getDeliveryTypeText(cartType),
            deliveryTimeText = getDeliveryTimeText(cartType, preCheck),
            deliveryDetailsText = getDetailsText(cartType),
            isButtonVisible = if (buttonVisibility) getVisibilityButton(cartType) else false,
            mode = getCoffemaniaMode(cartType)
        )
    }

    /**
     * Delivery shows the formatted picked address. Pickup takes the restaurant from a different
     * source per cart: the regular cart's stored pickup restaurant, the special menu's preferred
     * restaurant object, or a lookup of the bez-tarelok preferred id in the restaurant list. Any
     * other delivery type gives an empty string.
     */
    private fun getDetailsText(cartType: CartType): String {
        return when (cartType) {
            CartType.REGULAR -> when (addressStorage.deliveryType) {
                DeliveryType.DELIVERY -> getDeliveryDetailsText(addressStorage.pickedAddress)
                DeliveryType.PICKUP -> getPickupDetailsText()
                else -> ""
            }
            CartType.SPECIAL -> when (specialMenuStorage.deliveryType) {
                DeliveryType.DELIVERY -> getDeliveryDetailsText(specialMenuStorage.pickedAddress)
                DeliveryType.PICKUP -> specialMenuStorage.preferredRestaurant?.name.orEmpty()
                else -> ""
            }
            CartType.BEZ_TARELOK -> when (bezTarelokStorage.deliveryType) {
                DeliveryType.DELIVERY -> getDeliveryDetailsText(bezTarelokStorage.pickedAddress)
                DeliveryType.PICKUP -> getPickupText(bezTarelokStorage.preferredRestaurantId)
                else -> ""
            }
            // Airport carts ignore the delivery type and always look up their preferred id in the
            // airport restaurant list.
            CartType.AIRPORT -> getAirportPickupText(airportStorage.preferredRestaurantId)
            CartType.COMPLIMENT_IN_RESTAURANT -> ""
            CartType.ON_TABLE -> getOnTableText()
        }
    }

    /**
     * A null address yields an empty string instead of a formatted one.
     */
    private fun getDeliveryDetailsText(address: Address?) = address
        ?.let {
            addressStringFormatter.format(it, shouldReplaceWithName = true, shouldReplaceWithAddressSummary = true)
        }
        ?: ""


    private fun getPickupDetailsText() = addressStorage.pickupRestaurant?.name.orEmpty()

    /**
     * If the pre-check interval parses to a timestamp, a fixed date and time window is shown.
     * Otherwise the text falls back to a forecast built from the pre-check delivery type and its
     * minutes.
     */
    fun getDeliveryTimeText(cartType: CartType, preCheck: PreCheckResponse): String {
        (dateParser.parseDateToMilliseconds(preCheck.interval))?.let {
            return getDeliveryIntervalString(it, cartType)
        }
        return getForecastTime(preCheck)
    }

    /**
     * Airport carts are mapped to PICKUP, but the first branch below gives them a separate
     * takeaway label before the delivery-type checks run. Compliment carts share the on-table
     * label. A null or other stored type shows the blank label.
     */
    private fun getDeliveryTypeText(cartType: CartType): String {
        val deliveryType = when (cartType) {
            CartType.REGULAR -> addressStorage.deliveryType
            CartType.SPECIAL -> specialMenuStorage.deliveryType
            CartType.ON_TABLE -> DeliveryType.ON_TABLE
            CartType.BEZ_TARELOK -> bezTarelokStorage.deliveryType
            CartType.AIRPORT -> DeliveryType.PICKUP
            CartType.COMPLIMENT_IN_RESTAURANT -> DeliveryType.ON_TABLE
        }

        val nameResId = when {
            cartType == CartType.AIRPORT -> R.string.item_delivery_type_takeaway_new
            deliveryType == DeliveryType.DELIVERY -> DeliveryType.DELIVERY.nameResId
            deliveryType == DeliveryType.PICKUP -> DeliveryType.PICKUP.nameResId
            deliveryType == DeliveryType.ON_TABLE -> DeliveryType.ON_TABLE.nameResId
            else -> R.string.create_order_delivery_type_blank
        }
        return resourcesWrapper.getString(nameResId)
    }

    /**
     * Combines the on-table restaurant name and the stored table number into one formatted string.
     */
    private fun getOnTableText(): String {
        val orderRestaurantAdress = addressStorage.onTableRestaurant?.name.orEmpty()
        return resourcesWrapper.getString(
            R.string.delivery_type_on_table_full_format,
            orderRestaurantAdress,
            addressStorage.tableNumber
        )
    }

    /**
     * Only the in-restaurant carts, on-table and compliment, hide the problems button.
     */
    private fun getVisibilityButton(cartType: CartType): Boolean {
        return when (cartType) {
            CartType.REGULAR -> true
            CartType.SPECIAL -> true
            CartType.COMPLIMENT_IN_RESTAURANT -> false
            CartType.BEZ_TARELOK -> true
            CartType.ON_TABLE -> false
            CartType.AIRPORT -> true
        }
    }

    /**
     * A placed order is described only from its own data, so no storage is read. The problems
     * button is always hidden, and coffemaniaMode is left to the model's default.
     */
    fun getDeliveryInfoModelFromOrder(order: OrderResponse): OrderDeliveryInfoModel {
        return OrderDeliveryInfoModel(
            deliveryTimeText = getDeliveryTimeText(order),
            deliveryTypeText = getDeliveryTypeTextFromOrder(order),
            deliveryDetailsText = getDetailsTextFromOrder(order),
            isButtonVisible = false
        )
    }

    /**
     * The on-table check runs first, so an on-table order gets that label whatever isPickup holds.
     * When isPickup is null and the order is not on-table, the result is an empty string.
     */
    private fun getDeliveryTypeTextFromOrder(order: OrderResponse): String {
        return when {
            order.deliveryInfo?.method?.isOrderToTable == true -> {
                resourcesWrapper.getString(R.string.activity_order_status_on_table)
            }
            order.deliveryInfo?.method?.isPickup == false -> {
                resourcesWrapper.getString(R.string.activity_order_status_delivery)
            }
            order.deliveryInfo?.method?.isPickup == true -> {
                resourcesWrapper.getString(R.string.activity_order_status_pickup)
            }
            else -> ""
        }
    }

    /**
     * Uses the same order of checks as the title so the two always agree. Both on-table and pickup
     * orders resolve the service unit id to a restaurant.
     */
    private fun getDetailsTextFromOrder(order: OrderResponse): String {
        return when {
            order.deliveryInfo?.method?.isOrderToTable == true -> {
                getRestaurantName(order.deliveryInfo.deliveryServiceUnit)
            }
            order.deliveryInfo?.method?.isPickup == false -> {
                getDeliveryAddressFromOrder(order)
            }
            order.deliveryInfo?.method?.isPickup == true -> {
                getRestaurantName(order.deliveryInfo.deliveryServiceUnit)
            }
            else -> ""
        }
    }

    /**
     * Prefers the full address and falls back to the public part. Both go through
     * cropAddressSummary, and when neither is present the result is an empty string.
     */
    private fun getDeliveryAddressFromOrder(order: OrderResponse): String {
        return if (order.deliveryInfo?.address == null) {
            if (null != order.deliveryInfo?.publicPartOfAddress)
                addressFormatter.cropAddressSummary(order.deliveryInfo.publicPartOfAddress)
            else
                ""
        } else {
            addressFormatter.cropAddressSummary(order.deliveryInfo.address)
        }
    }

    /**
     * Searches regular restaurants first, then airport restaurants, skipping entries without a pk.
     * For example, id 12 missing from the regular list but present in the airport list uses the
     * airport entry. No match gives an empty string; a match gives its name and address formatted
     * together.
     */
    private fun getRestaurantName(restaurantId: Int): String {
        var resultAddress: Restaurant? =
            addressStorage.restaurantsList.find { it.pk != null && it.pk!! == restaurantId }

        if (resultAddress == null) {
            resultAddress =
                addressStorage.airportRestaurantsList
                    .find { it.pk != null && it.pk!! == restaurantId }
        }

        val pickupRestaurantName: String = resultAddress?.name ?: ""
        val pickupRestaurantAdress: String = resultAddress?.address ?: ""

        return if (resultAddress != null) resourcesWrapper.getString(
            R.string.order_payment_restaurant,
            pickupRestaurantName,
            pickupRestaurantAdress
        ) else ""
    }

    /**
     * Returns only the restaurant name, not its address, and gives an empty string when no regular
     * restaurant matches.
     */
    private fun getPickupText(restautantId: Int?): String {
        val restaurant = addressStorage.restaurantsList
            .find { it.pk == restautantId }

        return restaurant?.name ?: ""
    }

    /**
     * Same lookup as getPickupText, but only over the airport restaurant list.
     */
    private fun getAirportPickupText(restautantId: Int?): String {
        val restaurant = addressStorage.airportRestaurantsList
            .find { it.pk == restautantId }

        return restaurant?.name ?: ""
    }

    /**
     * Only bez-tarelok carts switch the mode; every other cart type is Regular.
     */
    private fun getCoffemaniaMode(cartType: CartType): DramerexMode {
        return when (cartType) {
            CartType.BEZ_TARELOK -> {
                DramerexMode.BezTarelok
            }
            else -> DramerexMode.Regular
        }
    }


    /**
     * ASAP takes precedence over any delivery date. A date that fails to parse, or a missing date
     * with isAsap false or null, gives an empty string. The order's orderType stands in for the
     * cart type when choosing the interval length.
     */
    fun getDeliveryTimeText(
        order: OrderResponse
    ): String {
        if (order.deliveryInfo == null) {
            return ""
        }

        if (order.deliveryInfo.isAsap == true) {
            return resourcesWrapper.getString(R.string.order_details_asap)
        } else if (order.deliveryInfo.deliveryDate != null) {
            (dateParser.parseDateToMilliseconds(order.deliveryInfo.deliveryDate))
                ?.let { return getDeliveryIntervalString(it, order.orderType) }
        }

        return ""
    }

    /**
     * Example: a timestamp at 14:00 Moscow time tomorrow with a 30-minute interval gives "Завтра,
     * " followed by the day, the month and "14:00-14:30".
     */
    private fun getDeliveryIntervalString(milliseconds: Long, cartType: CartType): String {
        val dateStatus = getDateStatus(milliseconds)

        return dateStatus + formatDateRange(milliseconds, cartType)
    }

    /**
     * The difference is measured from midnight today in Moscow, and integer division drops the
     * remainder. A time 30 hours after that midnight is 108,000,000 ms, which gives 1 and so the
     * tomorrow prefix. Three or more days ahead gives no prefix.
     */
    private fun getDateStatus(milliseconds: Long): String {
        val moscowTimeZone = TimeZone.getTimeZone("Europe/Moscow")
        val calendar = Calendar.getInstance(moscowTimeZone).apply { timeInMillis = milliseconds }

        val nowInMoscow = Calendar.getInstance(moscowTimeZone)
        nowInMoscow[Calendar.HOUR_OF_DAY] = 0
        nowInMoscow[Calendar.MINUTE] = 0
        nowInMoscow[Calendar.SECOND] = 0
        nowInMoscow[Calendar.MILLISECOND] = 0

        // Рассчитываем разницу в днях
        val diffMillis = calendar.timeInMillis - nowInMoscow.timeInMillis
        val diffDays = if (diffMillis < 0) -1 else (diffMillis / 86_400_000).toInt()

        return when (diffDays) {
            0 -> "Сегодня, "
            1 -> "Завтра, "
            2 -> "Послезавтра, "
            else -> ""
        }
    }

    /**
     * Special-menu carts use the special-menu interval and all others use the general delivery
     * interval. Either value is in minutes and is converted to milliseconds to find the end time.
     */
    private fun formatDateRange(millis: Long, cartType: CartType): String {
        val specialMenuInterval = when (cartType) {
            CartType.SPECIAL -> settingStorage.specialMenuInterval
            else -> settingStorage.deliveryTimeInterval
        }

        val moscowTimeZone = TimeZone.getTimeZone("Europe/Moscow")
        // Both formatters are pinned to Moscow, so the output does not depend on the device time
        // zone.
        val dateFormat = SimpleDateFormat("dd MMMM", Locale("ru", "RU")).apply {
            timeZone = moscowTimeZone
        }
        val timeFormat = SimpleDateFormat("HH:mm", Locale("ru", "RU")).apply {
            timeZone = moscowTimeZone
        }

        val startDate = Date(millis)
        // Example: a 60-minute interval starting at 10:30 ends at 11:30 and renders as
        // "10:30-11:30". An end time past midnight still shows only the clock time.
        val endDate = Date(millis + specialMenuInterval * 60 * 1000)

        // Форматируем дату и время
        val formattedDate = dateFormat.format(startDate) // Дата
        val formattedStartTime = timeFormat.format(startDate) // Начальное время
        val formattedEndTime = timeFormat.format(endDate) // Конечное время

        return "$formattedDate $formattedStartTime-$formattedEndTime"
    }

    /**
     * Used only when the pre-check has no parsable interval. Delivery types other than delivery
     * and pickup give an empty string.
     */
    private fun getForecastTime(preCheck: PreCheckResponse): String {
        return when (preCheck.deliveryType) {
            DeliveryType.DELIVERY -> getDeliveryForecastTime(preCheck)
            DeliveryType.PICKUP -> getPickupForecastTime(preCheck)
            else -> ""
        }
    }

    /**
     * Known minutes go through mapDeliveryInterval, while pickup uses map with PICKUP instead.
     * Missing minutes in either case show the ASAP label.
     */
    private fun getDeliveryForecastTime(preCheck: PreCheckResponse): String {
        val deliveryTimeMinutes = preCheck.deliveryTime?.minutes

        return if (deliveryTimeMinutes != null) {
            val timeText = deliveryTimeTextMapper.mapDeliveryInterval(deliveryTimeMinutes)
            resourcesWrapper.getString(R.string.forecast_delivery_time, timeText)
        } else {
            resourcesWrapper.getString(R.string.order_details_asap)
        }
    }

    /**
     * Mirrors getDeliveryForecastTime, but uses the pickup wording and the generic time mapping.
     */
    private fun getPickupForecastTime(preCheck: PreCheckResponse): String {
        val pickupTimeMinutes = preCheck.deliveryTime?.minutes

        return if (pickupTimeMinutes != null) {
            val timeText =
                deliveryTimeTextMapper.map(pickupTimeMinutes, DeliveryType.PICKUP)
            resourcesWrapper.getString(R.string.forecast_pickup_time, timeText)
        } else {
            resourcesWrapper.getString(R.string.order_details_asap)
        }
    }

}
