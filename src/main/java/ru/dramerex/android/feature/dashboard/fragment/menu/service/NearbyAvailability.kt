/*
 * Gson model of one nearby location's availability, read from JSON by the snake_case keys in each
 * @SerializedName, with nested PaymentInfo and ForecastTime objects.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.service

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null; opening, closing and
 * timed-order times stay as raw strings.
 */
data class NearbyAvailability(
        @SerializedName("payment_info")
        val paymentInfo: PaymentInfo?,
        @SerializedName("id")
        val id: Int?,
        @SerializedName("department_number")
        val departmentNumber: Int?,
        @SerializedName("forecast_time")
        val forecastTime: ForecastTime?,
        @SerializedName("sort_index")
        val sortIndex: Int?,
        @SerializedName("opening_at")
        val openingAt: String?,
        @SerializedName("closing_at")
        val closingAt: String?,
        @SerializedName("timed_order_available_at")
        val timedOrderAvailableAt: String?,
        @SerializedName("time_shift_to_open_minutes")
        val timeShiftToOpenMinutes: Int?,
        @SerializedName("price_diff")
        val priceDiff: Int?
)
