/*
 * Gson request body for creating a cart for one restaurant and delivery type.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.core.storage.address.DeliveryType

/**
 * cartType defaults to "regular", and the table fields and specialId default to null; the
 * forced-selection flag has no default, so every caller must pass it, even as null.
 */
data class CreateCartRequest(
    @Expose @SerializedName("delivery_type") val deliveryType: DeliveryType,
    @Expose @SerializedName("restaurant") val restaurantId: Int,
    @Expose @SerializedName("cart_type") val cartType: String = "regular",
    @Expose @SerializedName("table") val table: Int? = null,
    @Expose @SerializedName("table_string") val tableString: String? = null,
    @Expose @SerializedName("special_id") val specialId: Int? = null,
    @Expose @SerializedName("is_forced_selection_of_service_unit") val isForcedSelectionOfServiceUnit: Boolean?
)
