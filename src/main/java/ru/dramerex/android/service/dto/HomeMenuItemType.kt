/*
 * Gson maps each item_type string to a constant. A string not listed here deserializes to null,
 * which HomeMenuItem.itemType accepts.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName

enum class HomeMenuItemType {

    /**
     * REGULAR is the only upper-case name; matching uses the JSON string, never the Kotlin name.
     */
    @SerializedName("regular")
    REGULAR,

    @SerializedName("cart")
    CART,

    @SerializedName("loyalty_code")
    LoyaltyCode,

    @SerializedName("chat")
    Chat,

    @SerializedName("current_orders")
    CurrentOrders,

    @SerializedName("use_promo_code")
    UsePromoCode,

    @SerializedName("urgent_message")
    UrgentMessage,

    @SerializedName("join_the_loyalty")
    JoinTheLoyalty,

    @SerializedName("story")
    Story,

    @SerializedName("new_dishes")
    NewDishes,

    @SerializedName("news")
    News,

    @SerializedName("group")
    Group,

    @SerializedName("external_link")
    ExternalLink,

    @SerializedName("template_buttons")
    TemplateButtons
}
