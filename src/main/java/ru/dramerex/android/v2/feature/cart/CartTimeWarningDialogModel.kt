/*
 * Holds the single flag isTimeNull for the cart time warning dialog.
 */
package ru.dramerex.android.v2.feature.cart

data class CartTimeWarningDialogModel(
    val isTimeNull: Boolean,
)
