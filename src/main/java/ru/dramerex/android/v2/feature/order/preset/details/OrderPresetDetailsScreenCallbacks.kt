/*
 * Holds the screen's navigation handlers, each defaulting to a no-op lambda.
 */
package ru.dramerex.android.v2.feature.order.preset.details

data class OrderPresetDetailsScreenCallbacks(
    val onBackClicked: () -> Unit = {},
    val onCartFilled: () -> Unit = {},
)
