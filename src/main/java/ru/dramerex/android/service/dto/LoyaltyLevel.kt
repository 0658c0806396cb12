/*
 * Holds one loyalty level as sent by the server, decoded by Gson: each property takes the JSON key
 * named in its SerializedName. Dates such as maxOfferDate stay as raw strings, and no parsing or
 * checking happens here. Being Serializable, an instance can be written with Java serialization.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills properties by reflection and ignores Kotlin nullability, so id, name,
 * accumulationPercent, minOrderPrice and minOrderHoursInterval become 0 or null if their key is
 * absent. Expose only matters when Gson is set to exclude fields without it. As a data class,
 * equality compares all twenty-three properties.
 */
data class LoyaltyLevel(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("next_program_id") @Expose val nextProgramId: Int?,
    @SerializedName("name") @Expose val name: String,
    @SerializedName("order_number") @Expose val orderNumber: Int?,
    @SerializedName("accumulation_percent") @Expose val accumulationPercent: Double,
    @SerializedName("orders_to_next_level") @Expose val ordersToNextLevel: Int?,
    @SerializedName("orders_to_confirm_current_level") @Expose val ordersToConfirmCurrentLevel: Int?,
    @SerializedName("min_order_price") @Expose val minOrderPrice: Int,
    @SerializedName("min_order_hours_interval") @Expose val minOrderHoursInterval: Int,
    @SerializedName("original_loyalty_program_level_id") @Expose val originalLoyaltyProgramLevelId: Int?,
    @SerializedName("original_loyalty_program_min_orders") @Expose val originalLoyaltyProgramMinOrders: Int?,
    @SerializedName("original_loyalty_program_level_name") @Expose val originalLoyaltyProgramLevelName: String?,
    @SerializedName("max_offer_date") @Expose val maxOfferDate: String?,
    @SerializedName("confirmation_period_days") @Expose val confirmationPeriodDays: Int?,
    @SerializedName("confirmation_period_days_description") @Expose val confirmationPeriodDaysDescription: String?,
    @SerializedName("confirmation_period_days_enabled") @Expose val confirmationPeriodDaysEnabled: Boolean?,
    @SerializedName("confirmation_start_period_date") @Expose val confirmationStartPeriodDate: String?,
    @SerializedName("confirmation_screen_show_type") @Expose val confirmationScreenShowType: String?,
    @SerializedName("confirmation_screen_show_type_message") @Expose val confirmationScreenShowTypeMessage: String?,
    @SerializedName("possess_plastic_card") @Expose val possessPlasticCard: Boolean?,
    @SerializedName("level_complete_description") @Expose val levelCompleteDescription: String?,
    @SerializedName("is_public") @Expose val isPublic: Boolean?
) : Serializable
