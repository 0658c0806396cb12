/*
 * Gson model of a saved order template that holds its cart type, item list and totals, a name, a
 * comment and a usage scenario, plus delivery settings. The extension functions in OrderTemplateKt
 * read its items to count dishes by sku.
 */
package ru.dramerex.android.service.dto.template

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.Restaurant

/**
 * Only id is non-null, and every other field may arrive as null. The counting helpers therefore
 * treat null items as a count of zero.
 */
data class OrderTemplate(
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("cart_type")
    val cartType: CartType?,
    @Expose
    @SerializedName("items")
    val items: List<CartItemResponse>?,
    @Expose
    @SerializedName("amount")
    val amount: Int?,
    @Expose
    @SerializedName("amount_with_discount")
    val amountWithDiscount: Int?,
    @Expose
    @SerializedName("is_only_fast")
    val isOnlyFast: Boolean?,

    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("template_comment")
    val templateComment: String?,
    @Expose
    @SerializedName("used_scenario")
    val usedScenario: OrderTemplateUsedScenario?,

    @Expose
    @SerializedName("delivery_type")
    val deliveryType: DeliveryType?,
    @Expose
    @SerializedName("delivery_from")
    val deliveryFrom: Restaurant?,
    @Expose
    @SerializedName("address")
    val address: Int?,
    @Expose
    @SerializedName("the_order")
    val theOrder: Int?
)
