/*
 * Image source for the sheet; null falls back to the placeholder drawable.
 */
package ru.dramerex.android.v2.feature.dish.virtual

data class VirtualDishBottomSheetModel(
    val image: String?,
)
