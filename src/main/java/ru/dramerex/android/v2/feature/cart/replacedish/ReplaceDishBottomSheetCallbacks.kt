/*
 * Holds the replace-dish sheet's click handlers, each a no-op unless the caller supplies one.
 */
package ru.dramerex.android.v2.feature.cart.replacedish

import ru.dramerex.android.service.dto.Dish

data class ReplaceDishBottomSheetCallbacks(
    val onDishClicked: (Pair<Dish, String>) -> Unit = {},
    val onReplaceClicked: (Pair<String, Dish>) -> Unit = {}
)
