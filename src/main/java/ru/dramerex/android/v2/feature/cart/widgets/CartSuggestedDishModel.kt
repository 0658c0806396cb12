/*
 * Carries one suggested dish's display data, with optional extra images.
 */
package ru.dramerex.android.v2.feature.cart.widgets

data class CartSuggestedDishModel(
    val id: Int,
    val dishSku: Int,
    val image: String?,
    val name: String,
    val summary: String,
    val additionalImages: List<String>?
)
