/*
 * Parses the cart-wide flags from an update reply; each defaults to null, so an omitted key reads
 * as not set rather than false.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateCartResponse(
        @SerializedName("is_need_cutlery") @Expose val isNeedCutlery: Boolean? = null,
        @SerializedName("is_need_bread") @Expose val isNeedBread: Boolean? = null
) : Serializable
