/*
 * Builds a cart item with quantity 1 and an empty itemId from a dish and the chosen options. map
 * fills the request fields and hands modifier building to getModifiers. getModifiers turns the
 * optional switch option and each additional option into a modifier that carries only its sku.
 * When nothing was chosen and the dish has switching options, the first of them becomes the
 * default modifier.
 */
package ru.dramerex.android.feature.dish.details.mapper

import javax.inject.Inject

import ru.dramerex.android.service.dto.AdditionalOptions
import ru.dramerex.android.service.dto.CartItemModifier
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.Dish

class CartItemMapper @Inject constructor() {
    fun map(
        dish: Dish,
        comment: String = "",
        switchOption: AdditionalOptions? = null,
        additionalOptions: Set<AdditionalOptions> = setOf(),
        specialId: Int? = null,
        time: String? = null,
        complimentId: Int? = null,
        recommendationId: Int? = null
    ): CartItemResponse {
        return CartItemResponse(
            id = "",
            sku = dish.sku,
            count = 1, dish = null, amount = null, amountWithDiscount = null, total = null, deliveryType = null, restaurant = null,
            modifiers = getModifiers(dish, switchOption, additionalOptions),
            comment = comment,
            specialId = specialId,
            interval = time,
            complimentId = complimentId,
            recommendationId = recommendationId
        )
    }

    fun getModifiers(
        dish: Dish,
        switchOption: AdditionalOptions?,
        additionalOptions: Set<AdditionalOptions>
    ): List<CartItemModifier> {
        val allAdditionalOptions = mutableListOf<CartItemModifier>()

        // The switch option goes first, ahead of the additional options, which follow in set
        // iteration order.
        switchOption?.let { allAdditionalOptions.add(map(it)) }
        allAdditionalOptions.addAll(additionalOptions.map { map(it) })

        // Example: no switch option, an empty set and switchingOptions [A, B] give
        // [modifier(A.sku)]; choosing any option skips this default.
        if (allAdditionalOptions.isEmpty() && dish.switchingOptions.isNotEmpty()) {
            allAdditionalOptions.add(map(dish.switchingOptions.first()))
        }

        return allAdditionalOptions
    }

    private fun map(additionalOption: AdditionalOptions): CartItemModifier {
        return CartItemModifier(
            sku = additionalOption.sku, amount = null, amountWithDiscount = null, dish = null, total = null, count = null
        )
    }
}
