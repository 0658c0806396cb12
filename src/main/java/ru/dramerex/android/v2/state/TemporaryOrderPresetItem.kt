/*
 * One line of an order preset: a dish by sku with its count, modifiers and an optional comment.
 */
package ru.dramerex.android.v2.state

import ru.dramerex.android.service.dto.CartItemModifier
import ru.dramerex.android.service.dto.Dish

data class TemporaryOrderPresetItem(
    val sku: Int,
    val dish: Dish?,
    val count: Int,
    val modifiers: List<CartItemModifier> = emptyList(),
    val comment: String? = null,
)
