/*
 * Holds the server's pre-check answer for a cart. It covers delivery mode and restaurant, time
 * intervals, discounts and promo codes, per-item availability, totals before and after discount,
 * loyalty and payment options, cart limits and extras. Gson fills it from JSON through the
 * SerializedName keys. It implements Serializable so a whole response can travel as one object,
 * and the extension in PreCheckResponseKt reads item availability from it.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.deliverytime.data.DeliveryTimeResponse
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.service.dto.Address

/**
 * Every property carries Expose, so a Gson instance built to skip unexposed fields still reads all
 * of them. Each SerializedName string must match the server key exactly, including "restorant" and
 * "items_available_extended"; otherwise the property is left null, zero or false. Gson assigns
 * fields by reflection rather than through this constructor, so a missing key leaves even
 * non-nullable properties such as intervals or discounts null at runtime. Java serialization of an
 * instance also writes every nested object, so Address, DeliveryTimeResponse and the other
 * property types must be Serializable or writing throws NotSerializableException.
 */
data class PreCheckResponse(@Expose @SerializedName("delivery_type") val deliveryType: DeliveryType,
                            @Expose @SerializedName("restorant") val restaurantId: Int,
                            @Expose @SerializedName("address") val address: Address?,
                            @Expose @SerializedName("interval") val interval: String?,
                            @Expose @SerializedName("intervals") val intervals: IntervalsListResponse,
                            @Expose @SerializedName("discounts") val discounts: List<DiscountResponse>,
                            @Expose @SerializedName("items_available_extended") val itemsAvailable: List<AvailableItemResponse>,
                            @Expose @SerializedName("preorder") val preorder: Boolean,
                            @Expose @SerializedName("amount") val amount: Int,
                            @Expose @SerializedName("amount_with_discount") val amountWithDiscount: Int,
                            @Expose @SerializedName("promo_code") val promoCode: List<PromoCodeResponse>,
                            @Expose @SerializedName("cost_set_by_dispatcher") val costSetByDispatcher: Boolean,
                            @Expose @SerializedName("loyalty") val loyaltyData: PreCheckLoyaltyData?,
                            @Expose @SerializedName("delivery_time") val deliveryTime: DeliveryTimeResponse?,
                            @Expose @SerializedName("payment_provider") val paymentProvider: PaymentProviderType?,
                            @Expose @SerializedName("payment_provider_sbp") val paymentProviderSBP: PaymentProviderType?,
                            @Expose @SerializedName("available_payment_methods") val paymentTypes: List<OrderPaymentType>?,
                            @Expose @SerializedName("cart_type") val cartType: CartType,
                            @Expose @SerializedName("server_time") val serverTime: Date?,
                            @Expose @SerializedName("min_amount_for_cart") val minAmountForCart: PreCheckMinAmountForCartResponse?,
                            @Expose @SerializedName("delivery_type_action") val deliveryTypeAction: PreCheckDeliveryTypeAction?,
                            @Expose @SerializedName("info_message_for_cart") val infoMessageForCart: String?,
                            @Expose @SerializedName("cart_settings") val cartSettings: CartSettings?,
                            @Expose @SerializedName("is_need_cutlery") val isNeedCutlery: Boolean?,
                            @Expose @SerializedName("cutlery_price") val cutleryPrice: Int?,
                            @Expose @SerializedName("is_need_bread") val isNeedBread: Boolean?,
                            @Expose @SerializedName("bread_price") val breadPrice: Int?,
                            @Expose @SerializedName("public_id") val cpPublicId: String?) : Serializable
