/*
 * Tells whether a courier is absent or has neither a name nor a phone.
 */
package ru.dramerex.android.service.dto.order.create

import ru.dramerex.android.service.dto.Courier
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.DeliveryInfo
import ru.dramerex.android.service.dto.OrderOptions
import ru.dramerex.android.service.dto.Payment
import ru.dramerex.android.v2.feature.order.OrderStatus

fun Courier?.isNullOrEmpty(): Boolean = this == null || (name == null && phone == null)

/*
 * Holds an order as decoded from a JSON reply: its identifiers and two status fields, money
 * amounts, delivery and payment details, the list of cart items, courier and vehicle data, and
 * rating and review flags. Gson fills each property from the JSON key named in its
 * @SerializedName. Renaming a Kotlin property therefore leaves parsing unchanged, but changing the
 * key string breaks the mapping. Implementing Serializable lets a whole instance be written with
 * Java serialization, which also needs every nested type it holds to be serializable.
 */
data class OrderResponse(
        @SerializedName("pk")
        @Expose
        val pk: Int,

        @SerializedName("fulfillment_status")
        @Expose
        val fulfillmentStatus: OrderStatus?,

        @SerializedName("order_number")
        @Expose
        val orderNumber: Long?,

        @SerializedName("amount")
        @Expose
        val amount: Int,

        @SerializedName("amount_with_discount")
        @Expose
        val amountWithDiscount: Int?,

        @SerializedName("need_bread")
        @Expose
        val needBread: Boolean,

        @SerializedName("guest_count")
        @Expose
        val guestCount: Int,

        @SerializedName("contact_me")
        @Expose
        val contactMe: Boolean,

        @SerializedName("change_from")
        @Expose
        val changeFrom: Int,

        @SerializedName("delivery_info")
        @Expose
        val deliveryInfo: DeliveryInfo?,

        @SerializedName("delivery_date")
        @Expose
        val deliveryDate: Date?,

        @SerializedName("status")
        @Expose
        val status: OrderStatus?,

        @SerializedName("address")
        @Expose
        val address: Int,

        @SerializedName("payment")
        @Expose
        val payment: Payment?,

        @SerializedName("loyalty_payment")
        @Expose
        val loyaltyPayment: Payment?,

        @SerializedName("items")
        @Expose
        val items: List<CartItemResponse>,

        @SerializedName("created")
        @Expose
        val created: String,

        @SerializedName("rating")
        @Expose
        val rating: Int?,

        @SerializedName("require_rating")
        @Expose
        val requireRating: Boolean?,

        @SerializedName("tips_url")
        @Expose
        val tipsUrl: String?,

        @SerializedName("order_type")
        @Expose
        val orderType: CartType,

        @SerializedName("recipient")
        @Expose
        val recipient: Recipient?,

        @SerializedName("courier_info")
        @Expose
        val courier: Courier?,

        @SerializedName("vehicle_manufacturer")
        @Expose
        val vehicleManufacturer: String?,

        @SerializedName("vehicle_model")
        @Expose
        val vehicleModel: String?,

        @SerializedName("vehicle_license_plate_number")
        @Expose
        val vehicleNumber: String?,

        @SerializedName("comment")
        @Expose
        val comment: String?,

        @SerializedName("required_payment")
        @Expose
        val requiredPayment: Boolean,

        @SerializedName("payment_deadline")
        @Expose
        val paymentDeadline: Date?,

        @SerializedName("delivery_price")
        @Expose
        val deliveryPrice: Int?,

        @SerializedName("is_paid")
        @Expose
        val isPaid: Boolean?,

        @SerializedName("options")
        @Expose
        val options: OrderOptions?,

        @SerializedName("is_asap")
        @Expose
        val isAsap: Boolean?,

        @SerializedName("complete_datetime")
        @Expose
        val completeDateTime: String?,

        @SerializedName("chat_thread_id")
        @Expose
        val chatThreadId: Int?,

        @SerializedName("is_can_edit_review")
        @Expose
        val isCanEditReview: Boolean?,

        @SerializedName("md_order")
        @Expose
        val mdOrder: String?,

        @SerializedName("bread_amount")
        @Expose
        val breadAmount: Int?,

        @SerializedName("cutlery_amount")
        @Expose
        val cutleryAmount: Int?
) : Serializable
