/*
 * Bundles cart screen action handlers, each defaulting to a no-op so callers override only the
 * ones they need.
 */
package ru.dramerex.android.v2.feature.cart

data class CartScreenCallbacks(
    val onBackClick: () -> Unit = {},
    val onEmptyCart: () -> Unit = {},
    val onShowCommentBottomsheetListener: (String) -> Unit = {},
    val onClearAvailableDishesClicked: () -> Unit = {},
    val onClearUnavailableDishesClicked: () -> Unit = {},
    val onReturnToMenu: () -> Unit = {},
)
