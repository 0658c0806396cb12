/*
 * Gson body for creating an order template: each property is written under its @SerializedName
 * key, and @Expose keeps it when Gson is set to skip unannotated fields.
 */
package ru.dramerex.android.service.dto.template

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Restaurant

/**
 * Only theOrder has no default, so callers must always pass it, even as null; items defaults to an
 * empty list rather than null, and delivery_from nests a whole Restaurant object.
 */
data class OrderTemplateRequest(
    @Expose @SerializedName("cart_type") val cartType: CartType? = null,
    @Expose @SerializedName("items") val items: List<CreatePresetItemRequest> = emptyList(),
    @Expose @SerializedName("amount") val amount: Int? = null,
    @Expose @SerializedName("amount_with_discount") val amountWithDiscount: Int? = null,
    @Expose @SerializedName("is_only_fast") val isOnlyFast: Boolean? = null,
    @Expose @SerializedName("is_need_cutlery") val isNeedCutlery: Boolean? = null,
    @Expose @SerializedName("is_need_bread") val isNeedBread: Boolean? = null,
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("template_comment") val templateComment: String? = null,
    @Expose @SerializedName("used_scenario") val usedScenario: OrderTemplateUsedScenario? = null,
    @Expose @SerializedName("delivery_from") val deliveryFrom: Restaurant? = null,
    @Expose @SerializedName("address") val address: Int? = null,
    @Expose @SerializedName("the_order") val theOrder: Int?,
)
