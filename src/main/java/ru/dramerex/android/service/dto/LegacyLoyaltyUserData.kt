/*
 * Gson model of a user's loyalty card and visit counters from the legacy API.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LegacyLoyaltyUserData(
    @Expose
    @SerializedName("card_number")
    val cardNumber : String?,
    @Expose
    @SerializedName("card_type")
    val cardType : String?,
    @Expose
    @SerializedName("days_left")
    val daysLeft : Int,
    @SerializedName("description")
    val description: String?,
    @Expose
    @SerializedName("has_card")
    val hasCard : Boolean,
    @Expose
    @SerializedName("show_visit_counter_message")
    val showVisitCounterMessage : Boolean,
    @Expose
    @SerializedName("visit_counter_message")
    val visitCounterMessage : String?,
    @Expose
    @SerializedName("visits_counter")
    val visitsCounter : Int,
    @Expose
    @SerializedName("visits_left")
    val visitsLeft : Int
)
