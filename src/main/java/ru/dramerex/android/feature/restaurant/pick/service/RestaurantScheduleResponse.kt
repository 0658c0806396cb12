/*
 * Carries one restaurant schedule entry as Gson reads it: the weekdays or date it covers, opening
 * and delivery hours as raw strings, and flags for closed, delivery and round-the-clock work.
 */
package ru.dramerex.android.feature.restaurant.pick.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RestaurantScheduleResponse(
    @Expose
    @SerializedName("pk")
    val pk : Int,

    @Expose
    @SerializedName("days_of_week")
    val daysOfWeek : List<DayOfWeek>,

    @Expose
    @SerializedName("date")
    val date : String?,

    @Expose
    @SerializedName("delivery_works_around_the_clock")
    val deliveryWorksAroundTheClock : Boolean,

    @Expose
    @SerializedName("delivery_open_from")
    val deliveryOpenFrom : String?,

    @Expose
    @SerializedName("delivery_open_to")
    val deliveryOpenTo : String?,

    @Expose
    @SerializedName("open_from")
    val openFrom : String?,

    @Expose
    @SerializedName("open_to")
    val openTo : String?,

    @Expose
    @SerializedName("restaurant")
    val restaurant: Int,

    @Expose
    @SerializedName("is_delivery")
    val isDelivery: Boolean,

    @Expose
    @SerializedName("is_closed")
    val isClosed: Boolean,


    @Expose
    @SerializedName("is_open_around_the_clock")
    val isOpenAroundTheClock: Boolean
) : Serializable
