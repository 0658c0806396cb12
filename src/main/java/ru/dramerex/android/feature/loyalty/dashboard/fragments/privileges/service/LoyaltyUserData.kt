/*
 * Holds one user's loyalty account as decoded from JSON by Gson, with each property bound to a
 * snake_case key through @SerializedName. @Expose matters only when the Gson instance is built to
 * exclude fields without it, and in that case every field here is still included. The class is
 * Serializable, so Java serialization needs the Compliment and LoyaltyTransactionData elements to
 * be Serializable too.
 */
package ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import ru.dramerex.android.service.dto.Compliment

/**
 * Only the three physical_card flags are var, so anyone holding this instance sees changes to
 * them. zk_club_period_paid_in_last_date is decoded to a Date using the Gson date format, while
 * the other dates stay raw strings. Every property except participant and zk_club_member is
 * nullable or has a default.
 */
data class LoyaltyUserData(
    @Expose
    @SerializedName("participant")
    val participant: Boolean,
    @Expose
    @SerializedName("card_number")
    val cardNumber: String?,
    @Expose
    @SerializedName("level")
    val level: Int?,
    @Expose
    @SerializedName("points")
    val points: Int?,
    @Expose
    @SerializedName("purchases")
    val purchases: Int?,
    @Expose
    @SerializedName("transactions")
    val transactions: List<LoyaltyTransactionData> = emptyList(),
    @Expose
    @SerializedName("start_period_date")
    val startPeriodDate: String?,
    @Expose
    @SerializedName("physical_card_requested")
    var physicalCardRequested: Boolean?,
    @Expose
    @SerializedName("physical_card_issued")
    var physicalCardIssued: Boolean?,
    @Expose
    @SerializedName("physical_card_ready")
    var physicalCardReady: Boolean?,
    @Expose
    @SerializedName("physical_card_estimate_issue_date")
    val physicalCardEstimateIssueDate: String?,
    @Expose
    @SerializedName("physical_card_estimate_restaurant")
    val physicalCardEstimateRestaurant: Int?,
    @Expose
    @SerializedName("compliments")
    val compliments: List<Compliment>?,
    @Expose
    @SerializedName("zk_club_member")
    val isZkClubMember: Boolean,
    @Expose
    @SerializedName("zk_club_period_payment_required")
    val zkClubPeriodPaymentRequired: Int?,
    @Expose
    @SerializedName("zk_club_period_paid_in_remain")
    val zkClubPeriodPaidInRemain: Int?,
    @Expose
    @SerializedName("zk_club_period_payed")
    val zkClubPeriodPayed: Int?,
    @Expose
    @SerializedName("zk_club_period_paid_in_last_date")
    val zkClubPeriodPaidInLastDate: Date?,
    @Expose
    @SerializedName("is_show_zk_loyalty")
    val isShowZkLoyalty: Boolean? = false
) : Serializable
