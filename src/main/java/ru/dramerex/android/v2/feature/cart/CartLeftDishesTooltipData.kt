/*
 * Holds the cart tooltip data: a left count, a name and an id.
 */
package ru.dramerex.android.v2.feature.cart

data class CartLeftDishesTooltipData(
    val left: Int,
    val name: String,
    val id: String
)
