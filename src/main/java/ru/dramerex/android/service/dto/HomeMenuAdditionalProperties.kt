/*
 * Carries optional display settings for a home menu block, read from snake_case JSON keys, such as
 * cart type, scrolling direction, urgent messages, button text and where the block opens.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

import ru.dramerex.android.core.storage.cart.CartType

data class HomeMenuAdditionalProperties(
    @SerializedName("cart_type")
    val cartType: CartType?,
    //Показывать ли количество товара
    @SerializedName("show_items_count")
    val showItemsCount: Boolean?,
    @SerializedName("horizontal_scrolling")
    val horizontalScrolling: Boolean?,
    @SerializedName("vertical_scrolling")
    val verticalScrolling: Boolean?,
    @SerializedName("urgent_message")
    val urgentMessage: List<UrgentMessage>?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("button_title")
    val buttonTitle: String?,
    @SerializedName("always_show_cart")
    val alwaysShowCart: Boolean?,
    @SerializedName("kludge_sizing")
    val kludgeSizing: Boolean?,
    @SerializedName("open_in")
    val openIn: HomeMenuItemOpenInType?,
    @SerializedName("analytics_event_name")
    val analyticsEventName: String?
) : Serializable
