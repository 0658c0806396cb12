/*
 * Models a cart parsed by Gson: item lines, totals before and after discount, delivery price and
 * type, and cart-level modifiers. deliveryFrom carries a full Restaurant object, whereas
 * restaurant and address are plain integer keys.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime

/**
 * Every property is nullable, so callers must handle any key missing from the JSON. Unlike the
 * neighbouring DTOs, this class is not Serializable.
 */
data class Cart(
    @SerializedName("items") @Expose val items: List<CartItemResponse>?,
    @SerializedName("amount") @Expose val amount: Int?,
    @SerializedName("amount_with_discount") @Expose val amountWithDiscount: Int?,
    @SerializedName("delivery_price") @Expose val deliveryPrice: Int?,
    @SerializedName("delivery_type") @Expose val deliveryType: DeliveryType?,
    @SerializedName("delivery_from") @Expose val deliveryFrom: Restaurant?,
    @SerializedName("restaurant") @Expose val restaurant: Int?,
    @SerializedName("modifiers") @Expose val modifiers: List<CartItemModifier>?,
    @SerializedName("cart_type") @Expose val cartType: CartType?,
    @SerializedName("address") @Expose val address: Int?,
    @SerializedName("interval") @Expose val interval: String?
)

/*
 * Extension helpers over Cart that count or find cart items and turn the cart's delivery intervals
 * into a DeliveryTimeResult. Item lookups filter `items` by sku, complimentId and, for dish-level
 * matches, the exact modifier set and comment. The delivery helpers pick the interval list for the
 * cart's deliveryType, build an "HH:mm" time, and return the first interval at or after it as an
 * unchecked ExactTime.
 */
/**
 * Sums counts of all lines that match one dish variant: same sku and complimentId, as many
 * modifiers as additionalOptions, equal comment, and every modifier sku present among the option
 * skus. A null complimentId matches only lines without a compliment.
 */
fun Cart.calculateDishCount(
    sku: Int,
    additionalOptions: List<AdditionalOptions> = emptyList(),
    note: String = "",
    complimentId: Int?
): Int {
    val cartItems = this.items

    if (cartItems.isNullOrEmpty()) {
        return 0
    }

    val matchingItems = cartItems.filter { it.sku == sku }
        .filter { it.complimentId == complimentId }
        .filter { item ->
            item.modifiers.size == additionalOptions.size
                    && item.comment == note
                    && item.modifiers.all { modifier -> additionalOptions.any { it.sku == modifier.sku } }
        }

    return if (matchingItems.isEmpty()) {
        0
    } else {
        matchingItems.sumOf { it.count }
    }
}

/**
 * Total quantity of every line in the cart, ignoring sku, modifiers and compliments; 0 when items
 * is null or empty.
 */
fun Cart.calculateDishesCount(): Int {
    val cartItems = this.items

    if (cartItems.isNullOrEmpty()) {
        return 0
    }

    return this.items?.sumOf { it.count } ?: 0
}

/**
 * Uses the same matching rules as calculateDishCount but returns the first matching line instead
 * of a sum.
 */
fun Cart.getCartItem(
    sku: Int,
    additionalOptions: List<AdditionalOptions> = emptyList(),
    note: String = "",
    complimentId: Int?
): CartItemResponse? {
    val cartItems = this.items

    if (cartItems.isNullOrEmpty()) {
        return null
    }

    return cartItems.filter { it.sku == sku }
        .filter { it.complimentId == complimentId }
        .filter { item ->
        item.modifiers.size == additionalOptions.size
                && item.comment == note
                && item.modifiers.all { modifier -> additionalOptions.any { it.sku == modifier.sku } }
    }.firstOrNull()
}

fun Cart.getLastCartItemBySku(sku: Int, complimentId: Int? = null): CartItemResponse? {
    val cartItems = this.items

    if (cartItems.isNullOrEmpty()) {
        return null
    }

    // With the default null complimentId, only the last line of this sku that has no compliment is
    // returned.
    return cartItems.filter { it.sku == sku }.lastOrNull { it.complimentId == complimentId }
}

/**
 * Counts every line of the sku, whatever its modifiers, comment or complimentId.
 */
fun Cart.calculateTotalCountForSku(sku: Int): Int {
    val cartItems = this.items

    if (cartItems.isNullOrEmpty()) {
        return 0
    }

    val matchingItems = cartItems.filter { it.sku == sku }

    return if (matchingItems.isEmpty()) {
        0
    } else {
        matchingItems.sumOf { it.count }
    }
}

fun Cart.calculateLastCartItemBySkuCount(sku: Int, complimentId: Int? = null): Int {
    val cartItems = this.items

    if (cartItems.isNullOrEmpty()) {
        return 0
    }

    val matchingItems = cartItems.filter {
        it.sku == sku
                && it.complimentId == complimentId
    }

    return if (matchingItems.isEmpty()) {
        0
    } else {
        // Only the count of the last matching line is returned, not the sum over all matches.
        return matchingItems.last().count
    }
}

fun Cart.getComplimentItemId(complimentId: Int): String? {
    val cartItems = this.items

    if (cartItems.isNullOrEmpty()) {
        return null
    }

    // Matches on complimentId alone, so a line of any sku can be returned.
    return cartItems.lastOrNull { it.complimentId == complimentId }?.id
}

/**
 * Returns null for an unknown delivery type, an unparsable input, no matching day or no later
 * interval; any exception is printed and also yields null.
 */
fun Cart.findNearestDeliveryTimeResult(inputDateTimeStr: String, extraHours: Int = 25): DeliveryTimeResult? {
    return try {

        val deliveryTimes = when (this.deliveryType) {
            DeliveryType.DELIVERY -> this.deliveryFrom?.intervals?.delivery
            DeliveryType.PICKUP -> this.deliveryFrom?.intervals?.takeaway
            DeliveryType.ON_TABLE -> this.deliveryFrom?.intervals?.onTable
            else -> return null
        }

        // Форматтер для inputDateTimeStr
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("ru")).apply {
            timeZone = TimeZone.getTimeZone("Europe/Moscow")
        }

        // Переведём inputDateTimeStr в Date
        val inputDateTime: Date = inputFormatter.parse(inputDateTimeStr) ?: return null

        // Текущее время по московскому времени, сдвинутое на extraHours
        val now = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).apply {
            time = Date()
            // With the default of 25 hours, 10:00 Moscow time moves to 11:00 on the next day.
            add(Calendar.HOUR_OF_DAY, extraHours)
        }

        // Подставим время из inputDateTime в полученный день
        val preciseNow = now.apply {
            // The input's hour and minute are read through a calendar in the Moscow zone, then
            // written into the shifted Moscow calendar.
            val inputCalendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).apply { time = inputDateTime }
            set(Calendar.HOUR_OF_DAY, inputCalendar.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, inputCalendar.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

        // Формат для сравнения
        val sdfTime = SimpleDateFormat("HH:mm", Locale("ru")).apply {
            timeZone = TimeZone.getTimeZone("Europe/Moscow")
        }
        val currentTimeStr = sdfTime.format(preciseNow)

        // Определяем, сегодня или завтра
        val sdfHour = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).apply { time = preciseNow }
        // Example: an input of 14:30 gives preciseNow 14:30 on the shifted day; hour 14 is not
        // below 4, so the "завтра" entry is searched.
        val dayName = if (sdfHour.get(Calendar.HOUR_OF_DAY) < 4) "сегодня" else "завтра"

        // Поиск ближайшего интервала
        val matchingDay = deliveryTimes?.firstOrNull { it.day.lowercase() == dayName } ?: return null
        // actualData is compared as text with the zero-padded "HH:mm" string, so "14:45" >=
        // "14:30" holds and picks the first interval not earlier than the target.
        val nextInterval = matchingDay.intervals.firstOrNull { it.actualData >= currentTimeStr } ?: return null

        ExactTime(
            matchingDay.day,
            matchingDay.date,
            nextInterval.time,
            false
        )

    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}



fun Cart.getDeliveryTimeResult(): DeliveryTimeResult? {
    return try {
        val deliveryTimes = when (this.deliveryType) {
            DeliveryType.DELIVERY -> this.deliveryFrom?.intervals?.delivery
            DeliveryType.PICKUP -> this.deliveryFrom?.intervals?.takeaway
            DeliveryType.ON_TABLE -> this.deliveryFrom?.intervals?.onTable
            else -> return null
        }

        // Without a selected interval there is nothing to resolve, so null is returned.
        val selectedInterval = this.interval ?: return null

        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("ru"))
        // Parsed in the device's default zone, and the date and time below are formatted in that
        // same zone.
        val date = inputFormat.parse(selectedInterval) ?: return null

        val calendar = Calendar.getInstance().apply { time = date }
        val timeFormat = SimpleDateFormat("HH:mm", Locale("ru"))
        val timeStr = timeFormat.format(calendar.time)
        val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale("ru")).format(calendar.time)

        // The day is matched by its "yyyy-MM-dd" date rather than by its name, unlike
        // findNearestDeliveryTimeResult.
        val matchedDay = deliveryTimes?.firstOrNull { it.date.lowercase() == dateStr }
            ?: return null

        // Returns the first interval whose actualData is not earlier than the selected time, for
        // example "10:30" for a selection of 10:15 when no earlier slot qualifies.
        val matchedInterval = matchedDay.intervals.firstOrNull { it.actualData >= timeStr }
            ?: return null

        ExactTime(
            matchedDay.day,
            matchedDay.date,
            matchedInterval.time,
            false
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
