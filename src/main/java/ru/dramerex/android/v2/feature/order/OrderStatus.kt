/*
 * Each order status carries two string resource ids, one for the order history label and one for
 * the splash label, plus an icon drawable id. Gson maps the backend's numeric status strings to
 * entries through @SerializedName. isFinished splits the statuses into in-progress and terminal
 * ones. getBackendValue maps entries back to the integer codes 0–8.
 */
package ru.dramerex.android.v2.feature.order

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import ru.dramerex.android.R

/**
 * Several entries pass 0 as icon instead of a drawable id, so code that reads icon must handle 0.
 */
enum class OrderStatus(
    val nameStringId: Int,
    val nameSplashStringId: Int,
    val icon: Int
) {

    @SerializedName("0")
    @Expose
    AWAITING_PROCESSING(
        nameStringId = R.string.order_history_status_awaiting_processing,
        nameSplashStringId = R.string.splash_order_status_awaiting_processing,
        icon = R.drawable.ic_delivery_status_clock
    ),

    @SerializedName("1")
    @Expose
    PROCESSING(
        nameStringId = R.string.order_history_status_processing,
        nameSplashStringId = R.string.splash_order_status_processing,
        icon = R.drawable.ic_delivery_status_flame
    ),

    @SerializedName("2")
    @Expose
    SHIPPED(
        nameStringId = R.string.order_history_status_shipped,
        nameSplashStringId = R.string.splash_order_status_shipped,
        icon = R.drawable.ic_delivery_status_car
    ),

    @SerializedName("3")
    @Expose
    DELIVERED(
        nameStringId = R.string.order_history_status_delivered,
        nameSplashStringId = R.string.splash_order_status_delivered,
        icon = R.drawable.ic_delivery_status_ready
    ),

    @SerializedName("4")
    @Expose
    WILL_NOT_DELIVER(
        nameStringId = R.string.order_history_status_will_not_deliver,
        nameSplashStringId = R.string.splash_order_status_will_not_deliver,
        icon = 0
    ),

    @SerializedName("5")
    @Expose
    RETURNED(
        nameStringId = R.string.order_history_status_returned,
        nameSplashStringId = R.string.splash_order_status_returned,
        icon = 0
    ),

    @SerializedName("6")
    @Expose
    READY_FOR_PICKUP(
        nameStringId = R.string.order_history_status_ready_for_pickup,
        nameSplashStringId = R.string.splash_order_status_ready_for_pickup,
        icon = R.drawable.ic_delivery_status_ready_for_pickup
    ),

    @SerializedName("7")
    @Expose
    UNKNOWN(
        nameStringId = R.string.order_history_status_unknown,
        nameSplashStringId = R.string.splash_order_status_unknown,
        icon = R.drawable.ic_question_mark
    ),

    @SerializedName("8")
    @Expose
    PICKED_UP(
        nameStringId = R.string.order_history_status_picked_up,
        nameSplashStringId = R.string.splash_order_status_picked_up,
        icon = R.drawable.ic_delivery_status_ready
    ),

    /**
     * PHONY reuses the picked-up labels with the clock icon. getBackendValue returns -1 for it,
     * not -110.
     */
    @SerializedName("-110")
    PHONY(
        nameStringId = R.string.order_history_status_picked_up,
        nameSplashStringId = R.string.splash_order_status_picked_up,
        icon = R.drawable.ic_delivery_status_clock
    ),

    EXPIRED(
        nameStringId = R.string.order_history_status_expired,
        nameSplashStringId = R.string.splash_order_status_expired,
        icon = 0
    ),

    AWAITING_PAYMENT(
        nameStringId = R.string.order_history_status_awaiting_payment,
        nameSplashStringId = R.string.splash_order_status_awaiting_payment,
        icon = 0
    ),

    AWAITING_PAYMENT_CONFIRMATION(
        nameStringId = R.string.order_history_status_awaiting_payment_confirmation,
        nameSplashStringId = R.string.splash_order_status_awaiting_payment_confirmation,
        icon = 0
    );

    /**
     * Only these six states count as in progress. Every other status is terminal, including
     * UNKNOWN, PHONY and EXPIRED. For example, DELIVERED gives true and AWAITING_PAYMENT gives
     * false.
     */
    fun isFinished() = when (this) {
        AWAITING_PROCESSING,
        PROCESSING,
        SHIPPED,
        READY_FOR_PICKUP,
        AWAITING_PAYMENT,
        AWAITING_PAYMENT_CONFIRMATION -> false
        else -> true
    }
    fun getBackendValue() = when (this) {
        AWAITING_PROCESSING -> 0
        PROCESSING -> 1
        SHIPPED -> 2
        DELIVERED -> 3
        WILL_NOT_DELIVER -> 4
        RETURNED -> 5
        READY_FOR_PICKUP -> 6
        UNKNOWN -> 7
        PICKED_UP -> 8
        else -> -1
    }
}
