/*
 * Holds a saved payment card as Gson reads it from JSON. Every JSON-backed property is nullable,
 * so a missing key leaves null rather than failing. The card_type key is converted to the CardType
 * enum from the card-pick mapper package.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.dramerex.android.feature.card.pick.mapper.CardType

data class CardResponse(
    @SerializedName("id") @Expose val id: Int?,
    @SerializedName("masked_pan") @Expose val maskedPan: String?,
    @SerializedName("card_type") @Expose val cardType: CardType?,
    @SerializedName("exp_date") @Expose val expDate: String?,
    @SerializedName("issuer") @Expose val issuer: String?,
    @SerializedName("cryptogram") @Expose val cryptogram: String?,
    @SerializedName("cardholder_name") @Expose val cardHolderName: String?,
    @SerializedName("is_latest") @Expose val isLatest: Boolean?,
    @SerializedName("bank") @Expose val bank: String?,
    @SerializedName("is_sbp") @Expose val isSbp: Boolean?,
    // Not part of the JSON payload
    val bankName: String? = null
) : Serializable
