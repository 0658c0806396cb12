/*
 * Gson model of one loyalty transaction: a Long amount, an Int appointment type, and burn_at and
 * created kept as raw nullable strings with no date parsing.
 */
package ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoyaltyTransactionData(

    @Expose
    @SerializedName("amount")
    val amount: Long,

    @Expose
    @SerializedName("burn_at")
    val burnAt: String?,

    @Expose
    @SerializedName("created")
    val created: String?,

    @Expose
    @SerializedName("appointment_type")
    val appointmentType: Int

) : Serializable
