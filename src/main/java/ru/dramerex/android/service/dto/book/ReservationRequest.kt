/*
 * Body sent to create a table reservation, with each property written under its snake_case key.
 */
package ru.dramerex.android.service.dto.book

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only reason and comment are nullable; the date is a plain string whose format the caller must
 * produce.
 */
data class ReservationRequest(
    @Expose @SerializedName("department_number") val departmentNumber: Int,
    @Expose @SerializedName("phone_number") val phoneNumber: String,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("reason") val reason: String?,
    @Expose @SerializedName("date") val date: String,
    @Expose @SerializedName("guest_count") val guestCount: Int,
    @Expose @SerializedName("comment") val comment: String?
)
