/*
 * Holds the add-to-order screen's UI callbacks, with back defaulting to a no-op.
 */
package ru.dramerex.android.v2.feature.addition

data class AddToOrderScreenCallbacks(
	val onBackClicked: () -> Unit = {}
)
