/*
 * Defines the three order modes, each carrying the string exchanged with the backend plus string
 * resource IDs for a long and a short display label.
 */
package ru.dramerex.android.core.storage.address

import androidx.annotation.StringRes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.dramerex.android.R

@Suppress("EnumCollectionType")
enum class DeliveryType(
    private val backendValue: String,
    @StringRes val nameResId: Int,
    @StringRes val shortNameResId: Int
) : Serializable {

    /**
     * Gson reads and writes this constant as "takeaway" and also accepts the two alternate
     * spellings when reading, so those values map to PICKUP too.
     */
    @field:Expose(deserialize = true)
    @SerializedName(value = "takeaway", alternate = ["Самовывоз", "Навынос"])
    PICKUP(
        backendValue = "takeaway",
        nameResId = R.string.order_delivery_type_takeover,
        shortNameResId = R.string.order_delivery_type_takeover_short
    ),

    @field:Expose(deserialize = true)
    @SerializedName(value = "delivery")
    DELIVERY(
        backendValue = "delivery",
        nameResId = R.string.order_delivery_type_delivery,
        shortNameResId = R.string.order_delivery_type_delivery_short,
    ),

    @field:Expose(deserialize = true)
    @SerializedName("on_table")
    ON_TABLE(
        backendValue = "on_table",
        nameResId = R.string.order_delivery_type_on_table,
        shortNameResId = R.string.order_delivery_type_on_table_short
    );

    /**
     * Returning backendValue means string templates and concatenation produce the backend form,
     * e.g. PICKUP becomes "takeaway" rather than "PICKUP".
     */
    override fun toString(): String {
        return backendValue
    }

    fun toUiValue(): String {
        // The when has no else branch, so adding a constant fails compilation until both this and
        // toUiValueV2 handle it.
        return when (this) {
            DeliveryType.DELIVERY -> "Доставка"
            DeliveryType.PICKUP -> "Навынос"
            DeliveryType.ON_TABLE -> ""
        }

    }

    /**
     * Same as toUiValue except for the DELIVERY label.
     */
    fun toUiValueV2(): String {
        return when (this) {
            DeliveryType.DELIVERY -> "Курьером"
            DeliveryType.PICKUP -> "Навынос"
            DeliveryType.ON_TABLE -> ""
        }
    }
}
