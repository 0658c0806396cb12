/*
 * Turns an order's server timestamps into the delivery and completion text used by order history
 * rows, notifications, active order items and order screens. Each public builder chooses by
 * fulfillment status between the completion time and the planned delivery time. It then hands off
 * to reformatDate, reformatTime or reformatIntervalTime, which parse the
 * "yyyy-MM-dd'T'HH:mm:ss.SSSS" form and return an empty string on any failure. Callers test those
 * results for blankness to decide whether to print anything at all. Interval lengths come from
 * SettingStorage, falling back to the file-level constants, and formatters are built on every
 * call, so no state is shared between calls.
 */
package ru.dramerex.android.v2.core.mapper.deliverytime

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.TextAppearanceSpan

import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlin.math.ceil

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.feature.order.OrderStatus

/**
 * Injected with resources for localized strings, a Context for text-appearance spans and
 * SettingStorage for configurable interval lengths.
 */
class CommonOrderDeliveryTimeMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val context: Context,
    private val settingStorage: SettingStorage,
) {

    /**
     * Finished orders show the completion date as dd.MM.yy plus its time. All other statuses show
     * the planned delivery date plus a time window. An unparsable time yields "" rather than a
     * half-filled resource string.
     */
    fun buildOrderHistoryItemOrderTimeString(order: OrderResponse): String {
        val deliveryDate = order.deliveryInfo?.deliveryDate.orEmpty()
        val completeDateTime = order.completeDateTime.orEmpty()

        // The three finished statuses all read completeDateTime; only the else branch reads the
        // delivery date.
        return when (order.fulfillmentStatus) {
            OrderStatus.DELIVERED -> {
                // With showToday false, a completion on the current date gives an empty date, so
                // the resource string receives "" for that argument.
                val completeDate = reformatDate(completeDateTime, showToday = false, outputPattern = "dd.MM.yy")
                val completeTime = reformatTime(completeDateTime)

                if (completeTime.isNotBlank()) {
                    resourcesWrapper.getString(R.string.order_history_date_delivered, completeDate, completeTime)
                } else {
                    ""
                }
            }

            OrderStatus.PICKED_UP -> {
                val completeDate = reformatDate(completeDateTime, showToday = false, outputPattern = "dd.MM.yy")
                val completeTime = reformatTime(completeDateTime)

                if (completeTime.isNotBlank()) {
                    resourcesWrapper.getString(R.string.order_history_date_picked_up, completeDate, completeTime)
                } else {
                    ""
                }
            }

            OrderStatus.WILL_NOT_DELIVER -> {
                val completeDate = reformatDate(completeDateTime, showToday = false, outputPattern = "dd.MM.yy")
                val completeTime = reformatTime(completeDateTime)
                // This branch uses literal text instead of a resource string, joining date and
                // time with "в".
                if (completeTime.isNotBlank()) "$completeDate в $completeTime" else ""
            }

            else -> {
                val deliveryDateReformat = reformatDate(deliveryDate, showToday = false, outputPattern = "dd.MM.yy")
                // Non-ASAP orders get a start–end window; ASAP orders get a window that ends at
                // the delivery time (see reformatIntervalTime).
                val deliveryTime = reformatIntervalTime(deliveryDate, order.orderType, order.isAsap ?: false)

                if (deliveryTime.isNotBlank()) {
                    resourcesWrapper.getString(R.string.order_history_date_awaiting, deliveryDateReformat, deliveryTime)
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Same status logic as buildOrderHistoryItemOrderTimeString, but it returns styled text with
     * an optional ASAP label placed before the time. When the time can't be parsed, the label
     * alone is still returned.
     */
    fun buildOrderHistoryDeliveryTimeString(order: OrderResponse): SpannableString {
        val deliveryDate = order.deliveryInfo?.deliveryDate.orEmpty()
        val completeDateTime = order.completeDateTime.orEmpty()
        // Reads the order-level isAsap, not deliveryInfo.isAsap. Anything other than true gives no
        // label.
        val asapDelivery = if (order.isAsap == true)
            resourcesWrapper.getString(R.string.order_history_date_is_asap)
        else
            ""

        return when (order.fulfillmentStatus) {
            OrderStatus.DELIVERED -> {
                val completeDate = reformatDate(completeDateTime, showToday = false, outputPattern = "dd.MM.yy")
                val completeTime = reformatTime(completeDateTime)

                if (completeTime.isNotBlank()) {
                    val completeString = resourcesWrapper.getString(R.string.order_history_date_delivered, completeDate, completeTime)
                    buildDeliveryTimeSpannableString(asapDelivery, completeString)
                } else {
                    buildDeliveryTimeSpannableString(asapDelivery, "")
                }
            }

            OrderStatus.PICKED_UP -> {
                val completeDate = reformatDate(completeDateTime, showToday = false, outputPattern = "dd.MM.yy")
                val completeTime = reformatTime(completeDateTime)

                if (completeTime.isNotBlank()) {
                    val completeString = resourcesWrapper.getString(R.string.order_history_date_picked_up, completeDate, completeTime)
                    buildDeliveryTimeSpannableString(asapDelivery, completeString)
                } else {
                    buildDeliveryTimeSpannableString(asapDelivery, "")
                }
            }

            OrderStatus.WILL_NOT_DELIVER -> {
                val completeDate = reformatDate(completeDateTime, showToday = false, outputPattern = "dd.MM.yy")
                val completeTime = reformatTime(completeDateTime)

                if (completeTime.isNotBlank()) {
                    buildDeliveryTimeSpannableString(asapDelivery, "$completeDate в $completeTime")
                } else {
                    buildDeliveryTimeSpannableString(asapDelivery, "")
                }
            }

            else -> {
                val deliveryDateReformat = reformatDate(deliveryDate, showToday = false, outputPattern = "dd.MM.yy")
                val deliveryTime = reformatIntervalTime(deliveryDate, order.orderType, order.isAsap ?: false)

                if (deliveryTime.isNotBlank()) {
                    val deliveryString =
                        resourcesWrapper.getString(R.string.order_history_date_awaiting, deliveryDateReformat, deliveryTime)
                    buildDeliveryTimeSpannableString(asapDelivery, deliveryString)
                } else {
                    buildDeliveryTimeSpannableString(asapDelivery, "")
                }
            }
        }
    }

    /**
     * Notification text is built with the default "dd MMMM" date pattern. A date that falls on the
     * current day collapses to "", so only the time remains, e.g. "ожидается к 14:30".
     */
    fun buildNotificationActiveOrderDeliveryTimeString(order: OrderResponse): String {
        val deliveryDate = order.deliveryInfo?.deliveryDate.orEmpty()
        val completeDateTime = order.completeDateTime.orEmpty()

        return when (order.fulfillmentStatus) {
            OrderStatus.DELIVERED,
            OrderStatus.PICKED_UP,
            OrderStatus.WILL_NOT_DELIVER,
            -> {
                val completeDate = reformatDate(completeDateTime, showToday = false)
                val completeTime = reformatTime(completeDateTime)

                if (completeTime.isNotBlank()) {
                    if (completeDate.isNotBlank()) {
                        "$completeDate $completeTime"
                    } else {
                        "$completeTime"
                    }
                } else {
                    ""
                }
            }

            // Orders still awaiting processing get no time in the notification.
            OrderStatus.AWAITING_PROCESSING -> ""
            OrderStatus.PROCESSING,
            OrderStatus.SHIPPED,
            OrderStatus.READY_FOR_PICKUP,
            -> {
                val deliveryDateReformat = reformatDate(deliveryDate, showToday = false)
                // Gives a single HH:mm point, not a window.
                val deliveryTime = reformatActiveOrderTime(deliveryDate)

                if (deliveryTime.isNotBlank()) {
                    if (deliveryDateReformat.isNotBlank()) {
                        "ожидается $deliveryDateReformat $deliveryTime"
                    } else {
                        "ожидается к $deliveryTime"
                    }
                } else {
                    ""
                }
            }

            else -> ""
        }
    }

    /**
     * Used for active order items: "Today"-style text replaces the current date, and the planned
     * window follows "к". When no window can be built, it falls back to an ASAP string only if
     * deliveryInfo.isAsap is true.
     */
    fun buildActiveOrderItemDeliveryTimeString(order: OrderResponse): String {
        val deliveryDate = order.deliveryInfo?.deliveryDate.orEmpty()
        val completeDateTime = order.completeDateTime.orEmpty()
        // This flag comes from deliveryInfo, while the window below uses order.isAsap; the two are
        // separate fields.
        val asapDelivery = order.deliveryInfo?.isAsap

        return when (order.fulfillmentStatus) {
            OrderStatus.DELIVERED,
            OrderStatus.PICKED_UP,
            OrderStatus.WILL_NOT_DELIVER,
            -> {
                val completeDate = reformatDate(completeDateTime, showToday = true)
                val completeTime = reformatTime(completeDateTime)

                if (completeTime.isNotBlank()) {
                    "$completeDate в $completeTime"
                } else {
                    ""
                }
            }

            else -> {
                val deliveryDateReformat = reformatDate(deliveryDate, showToday = true)
                val deliveryTime = reformatIntervalTime(deliveryDate, order.orderType, order.isAsap ?: false)

                // Branch order matters: a parsable window always wins over the ASAP fallback text.
                when {
                    deliveryTime.isNotBlank() -> "$deliveryDateReformat к $deliveryTime"
                    asapDelivery == true -> resourcesWrapper.getString(R.string.asap_time)
                    else -> ""
                }
            }
        }
    }

    /**
     * Parses the server timestamp and formats it with outputPattern in the Russian locale. If the
     * result equals today's date formatted the same way, it returns either the capitalized "today"
     * string (showToday true) or "". Parse errors and any other exception give "".
     */
    fun reformatDate(date: String, showToday: Boolean, outputPattern: String = "dd MMMM"): String {
        return try {
            val inputSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale("ru"))
            val outputSdf = SimpleDateFormat(outputPattern, Locale("ru"))

            val dateObj = inputSdf.parse(date)
            dateObj ?: return ""

            // Comparison is done on formatted text, so it only checks the fields in outputPattern:
            // "dd.MM.yy" compares day, month and two-digit year.
            val todaySdf = outputSdf.format(Date())
            val orderDate = outputSdf.format(dateObj).orEmpty()

            when (orderDate) {
                todaySdf -> {
                    if (showToday) {
                        resourcesWrapper.getString(R.string.today).replaceFirstChar {
                            // Capitalizes only the first character, e.g. "сегодня" → "Сегодня".
                            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                        }
                    } else {
                        ""
                    }
                }
                else -> {
                    orderDate
                }
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Extracts HH:mm in the device default time zone. Any parse failure returns "", which callers
     * use as the signal to show nothing.
     */
    fun reformatTime(date: String): String = try {
        val inputSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale("ru"))
        val outputSdf = SimpleDateFormat("HH:mm", Locale("ru"))

        val dateObj = inputSdf.parse(date)
        dateObj?.let { outputSdf.format(it).orEmpty() } ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * Builds "HH:mm - HH:mm". Non-ASAP windows start at the delivery time and last the configured
     * length. Example: 14:00 on a regular order with the setting at 0 gives 15 minutes, "14:00 -
     * 14:15"; a special order with the setting at 0 gives 120 minutes, "14:00 - 16:00".
     */
    fun reformatIntervalTime(date: String, orderType: CartType, isAsap: Boolean): String = try {
        val inputSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale("ru"))
        val outputSdf = SimpleDateFormat("HH:mm", Locale("ru"))

        val dateObj = inputSdf.parse(date)
        dateObj ?: return ""

        if (isAsap) {
            reformatAsapIntervalTime(dateObj, outputSdf)
        } else {
            val interval = if (orderType == CartType.SPECIAL) {
                // A stored value of 0 means "not set" and falls back to the constant; any non-zero
                // value, negatives included, is used as is.
                settingStorage.specialMenuInterval.takeIf { it != 0 } ?: specialMenuDeliveryInterval
            } else {
                settingStorage.deliveryTimeInterval.takeIf { it != 0 } ?: regularMenuDeliveryInterval
            }

            // Calendar arithmetic rolls over hours and days, e.g. 23:50 plus 15 gives 00:05; only
            // HH:mm is printed.
            val dateEnd = shiftMinutes(dateObj, interval)

            val dateStart = outputSdf.format(dateObj).orEmpty()
            val dateEndString = outputSdf.format(dateEnd).orEmpty()

            "$dateStart - $dateEndString"
        }
    } catch (e: Exception) {
        ""
    }

    /**
     * The ASAP window ends at the delivery time and starts asapDeliveryInterval minutes earlier,
     * e.g. 14:00 → "13:50 - 14:00".
     */
    private fun reformatAsapIntervalTime(date: Date, sdf: SimpleDateFormat): String {
        val asapInterval = asapDeliveryInterval
        val dateStart = sdf.format(shiftMinutes(date, -asapInterval)).orEmpty()
        val dateEnd = sdf.format(date).orEmpty()
        return "$dateStart - $dateEnd"
    }

    /**
     * Uses a fresh Calendar in the default zone so the passed Date is not mutated.
     */
    private fun shiftMinutes(date: Date, minutes: Int): Date = Calendar.getInstance().apply {
        time = date
        add(Calendar.MINUTE, minutes)
    }.time

    /**
     * Same parse as reformatTime; returns a single HH:mm or "" on failure.
     */
    private fun reformatActiveOrderTime(date: String): String = try {
        val inputSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale("ru"))
        val outputSdf = SimpleDateFormat("HH:mm", Locale("ru"))

        inputSdf.parse(date)?.let { dateObj -> outputSdf.format(dateObj).orEmpty() }.orEmpty()
    } catch (e: Exception) {
        ""
    }

    /**
     * Builds the history text: the ASAP label gets the first-part style and the time text gets the
     * secondary style. A plain, unstyled space is inserted only when both parts are present. With
     * both blank, the result is empty.
     */
    private fun buildDeliveryTimeSpannableString(
        asap: String,
        deliveryTime: String
    ): SpannableString {
        val builder = SpannableStringBuilder()

        if (asap.isNotBlank()) {
            builder.append(
                asap,
                TextAppearanceSpan(context, R.style.orderHistoryDateFirstPart),
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (deliveryTime.isNotBlank()) {
            if (builder.isNotEmpty()) {
                builder.append(" ")
            }
            builder.append(
                deliveryTime,
                TextAppearanceSpan(context, R.style.orderHistoryDateSecondaryPart),
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Copies the builder into an immutable SpannableString, keeping the spans.
        return SpannableString.valueOf(builder)
    }

    /**
     * Finished deliveries and pickups show "date, time", where the current date becomes the
     * capitalized "today" string. For other statuses, ASAP orders get a countdown from
     * buildAsapIntervalTime, and the rest get "date к window" only when both parts parsed.
     */
    fun buildOrderDeliveryTimeString(order: OrderResponse): String {
        val deliveryDate = order.deliveryInfo?.deliveryDate.orEmpty()
        val completeDateTime = order.completeDateTime.orEmpty()
        val isAsap = order.isAsap ?: false

        return when (order.fulfillmentStatus) {
            OrderStatus.DELIVERED,
            OrderStatus.PICKED_UP,
            OrderStatus.WILL_NOT_DELIVER,
            -> {
                // WILL_NOT_DELIVER shares this branch, so it shows the completion time like the
                // other builders.
                val completeDate = reformatDate(completeDateTime, showToday = true, outputPattern = "dd.MM.yy")
                val completeTime = reformatTime(completeDateTime)

                if (completeTime.isNotBlank()) {
                    "$completeDate, $completeTime"
                } else {
                    ""
                }
            }

            else -> {
                val deliveryDateReformat = reformatDate(deliveryDate, showToday = true, outputPattern = "dd.MM.yy")
                val deliveryTime = reformatIntervalTime(deliveryDate, order.orderType, order.isAsap ?: false)

                when {
                    // ASAP is checked first, so the interval computed above is ignored for ASAP
                    // orders.
                    isAsap -> buildAsapIntervalTime(order)
                    deliveryTime.isNotBlank() && deliveryDateReformat.isNotBlank() -> "$deliveryDateReformat к $deliveryTime"
                    else -> ""
                }
            }
        }
    }

    /**
     * Counts minutes from now until the delivery time, treating the timestamp as Moscow local
     * time. The count is rounded up to a multiple of five and shown as a range
     * asapDeliveryInterval wide. Past or current delivery times, or unparsable input, give "".
     */
    private fun buildAsapIntervalTime(order: OrderResponse): String {
        try {
            val deliveryDate = order.deliveryInfo?.deliveryDate.orEmpty()
            // Accepts zero to nine fractional-second digits, or none at all, unlike the
            // SimpleDateFormat parsers above.
            val formatter = DateTimeFormatterBuilder()
                .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
                .optionalStart()
                .appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true)
                .optionalEnd()
                .toFormatter()
            val dateDelivery = LocalDateTime.parse(deliveryDate, formatter)

            val zone = ZoneId.of("Europe/Moscow")
            val now = Instant.now().atZone(zone)
            val zonedDateDelivery = dateDelivery.atZone(zone)

            // toMinutes truncates toward zero, so 12 min 40 s counts as 12.
            val diffInMinutes = Duration.between(now, zonedDateDelivery).toMinutes().toDouble()

            // Round the remaining minutes up to a multiple of five
            val rounding = 5
            // Example: 12 minutes → ceil(2.4) = 3 → 15, giving "через 15 - 25 мин"; an exact 10
            // stays 10.
            val time = (ceil(diffInMinutes / rounding) * rounding).toInt()
            // Zero or negative differences, which include delivery times less than a minute ahead,
            // fall through to "".
            if (diffInMinutes > 0) {
                return "через $time - ${time + asapDeliveryInterval} мин"
            }
        } catch (e: Exception) {
            // do nothing
        }
        return ""
    }
}
