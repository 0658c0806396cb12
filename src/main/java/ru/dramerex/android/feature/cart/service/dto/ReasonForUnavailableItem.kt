/*
 * Lists the reasons a cart item cannot be ordered; @SerializedName ties each constant to its
 * snake_case JSON string.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads an unmatched string as null, so fields of this type may be null after parsing.
 */
enum class ReasonForUnavailableItem : Serializable {
    @Expose
    @SerializedName("stop_list")
    STOP_LIST,
    @Expose
    @SerializedName("unavailable")
    UNAVAILABLE,
    @Expose
    @SerializedName("remains")
    REMAINS,
    @Expose
    @SerializedName("not_valid_for_restaurant")
    NOT_VALID_FOR_RESTAURANT,
    @Expose
    @SerializedName("restaurant_closed")
    RESTAURANT_CLOSED,
    @Expose
    @SerializedName("not_valid_for_delivery_type")
    NOT_VALID_FOR_DELIVERY_TYPE
}
