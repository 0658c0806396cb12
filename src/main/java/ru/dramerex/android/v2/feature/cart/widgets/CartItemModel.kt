/*
 * Holds one cart line's display data, with price kept as text; left, leftFromPreCheck and
 * isCompliment default to null, null and false when not passed.
 */
package ru.dramerex.android.v2.feature.cart.widgets

data class CartItemModel(
    val itemId: String,
    val image: String?,
    val name: String,
    val additionalAttributes: String?,
    val quantity: Int,
    val price: String,
    val comment: String?,
    val isCommentEnabled: Boolean,
    val left: Int? = null,
    val leftFromPreCheck: Int? = null,
    val isCompliment: Boolean = false,
    val dishSku: Int,
)
