/*
 * Cart button kinds: create the order, or warn about the minimum amount.
 */
package ru.dramerex.android.v2.feature.cart

enum class CartButtonType {
    CreateOrder,
    ShowMinAmountWarning
}
