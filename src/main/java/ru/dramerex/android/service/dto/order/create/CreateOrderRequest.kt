/*
 * Describes the JSON body sent to create an order. Every property carries @Expose and a
 * @SerializedName key, so the wire names are snake_case and can differ from the Kotlin names:
 * addressId is sent as "address", airportInterface as "is_airport_interface". The nullable
 * properties are the optional fields.
 */
package ru.dramerex.android.service.dto.order.create

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.core.storage.address.DeliveryType

/**
 * Because paymentDelivery has a default value (true) but sits before required parameters, a caller
 * who leaves it out must pass every later argument by name. Otherwise the positional arguments
 * would shift into the wrong parameters.
 */
data class CreateOrderRequest(
    @Expose
    @SerializedName("comment")
    val comment: String,
    @Expose
    @SerializedName("need_bread")
    val needBread: Boolean,
    @Expose
    @SerializedName("address")
    val addressId: Int?,
    @Expose
    @SerializedName("phone_number")
    val phoneNumber: String,
    @Expose
    @SerializedName("client_name")
    val clientName: String,
    @Expose
    @SerializedName("delivery_type")
    val deliveryType: DeliveryType,
    @Expose
    @SerializedName("promo_code")
    val promoCode: List<String>,
    @Expose
    @SerializedName("cost_set_by_dispatcher")
    val costSetByDispatcher: Boolean,
    @Expose
    @SerializedName("payment_delivery")
    val paymentDelivery: Boolean = true,
    @Expose
    @SerializedName("loyalty_amount")
    val loyaltyAmount: Int?,
    @Expose
    @SerializedName("delivery_time")
    val deliveryTime: String?,
    @Expose
    @SerializedName("is_airport_interface")
    val airportInterface: Boolean?,
    @Expose
    @SerializedName("is_ordered_from_airport_interface")
    val isOrderFromAirportInterface: Boolean?,
    @Expose
    @SerializedName("need_cutlery")
    val needCutlery: Boolean,
    @Expose
    @SerializedName("cart_type")
    val cartType: String,
    @Expose
    @SerializedName("recipient")
    val recipient: Int?,
    @Expose
    @SerializedName("leave_it_at_the_door")
    val leaveItAtTheDoor: Boolean?,
    @Expose
    @SerializedName("analytics_estimated_delivery_time")
    val analyticsEstimatedDeliveryTime: String?
)
