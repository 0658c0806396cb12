/*
 * Gson request body that adds one item to a preset, with a required sku, an optional count, its
 * modifiers and an optional comment.
 */
package ru.dramerex.android.service.dto.template

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import ru.dramerex.android.service.dto.CartItemModifier

data class CreatePresetItemRequest(
    @Expose
    @SerializedName("sku")
    val sku: Int,
    @Expose
    @SerializedName("count")
    val count: Int?,
    @Expose
    @SerializedName("modifiers")
    val modifiers: List<CartItemModifier>,
    @Expose
    @SerializedName("comment")
    val comment: String?
)
