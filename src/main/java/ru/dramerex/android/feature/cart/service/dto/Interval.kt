/*
 * Gson-mapped time slot: JSON key title fills time, actual_data fills actualData, and asap maps to
 * isAsap.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Interval(
    @SerializedName("title") @Expose val time: String,
    @SerializedName("actual_data") @Expose val actualData: String,
    @SerializedName("asap") @Expose val isAsap: Boolean
) : Serializable
