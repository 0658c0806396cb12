/*
 * The server's reply to a reservation, which echoes the request fields and adds a confirmed flag.
 */
package ru.dramerex.android.service.dto.book

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the reply reads as null; callers must check
 * each one, confirmed included.
 */
data class ReservationResponse(
    @Expose @SerializedName("department_number") val departmentNumber: Int?,
    @Expose @SerializedName("phone_number") val phoneNumber: String?,
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("reason") val reason: String?,
    @Expose @SerializedName("date") val date: String?,
    @Expose @SerializedName("guest_count") val guestCount: Int?,
    @Expose @SerializedName("comment") val comment: String?,
    @Expose @SerializedName("confirmed") val confirmed: Boolean?
)
