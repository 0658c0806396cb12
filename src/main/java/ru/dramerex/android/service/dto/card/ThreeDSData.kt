/*
 * Holds the 3DS challenge parameters that Gson maps from snake_case JSON keys; only cardId may be
 * null, and Serializable lets the object be written whole.
 */
package ru.dramerex.android.service.dto.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ThreeDSData(
    @Expose
    @SerializedName("transaction_id")
    val transactionId: String,

    @Expose
    @SerializedName("pa_req")
    val paReq: String,

    @Expose
    @SerializedName("acs_url")
    val acsUrl: String,

    @Expose
    @SerializedName("term_url")
    val termUrl: String,

    @Expose
    @SerializedName("card_id")
    val cardId: String?
) : Serializable
