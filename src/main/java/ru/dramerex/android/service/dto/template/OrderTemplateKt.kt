/*
 * Read-only helpers over an OrderTemplate's items that narrow the items by sku and then sum their
 * counts or pick one. They return 0, or null for the item lookup, when items are null, empty or
 * have no match.
 */
@file:JvmName("OrderTemplateKt")

package ru.dramerex.android.service.dto.template

import ru.dramerex.android.service.dto.AdditionalOptions
import ru.dramerex.android.service.dto.CartItemModifier
import ru.dramerex.android.service.dto.CartItemResponse

/**
 * Sums the counts of items with this sku whose comment equals note and whose modifier skus all
 * appear in additionalOptions, with equal sizes; for example, matching counts 2 and 3 give 5.
 */
fun OrderTemplate.calculateDishCount(
    sku: Int,
    additionalOptions: List<AdditionalOptions> = emptyList(),
    note: String = ""
) = items?.let {
    if (it.isEmpty())
        return@let 0
    val suitableItems = mutableListOf<CartItemResponse>()
    for (item in it) {
        if (item.sku == sku)
            suitableItems.add(item)
    }
    val suitableItemsWithSameModifiersAndNote = mutableListOf<CartItemResponse>()
    for (suitableItem in suitableItems) {
        var condition = suitableItem.modifiers.size == additionalOptions.size && suitableItem.comment == note
        for (modifier: CartItemModifier in suitableItem.modifiers) {
            condition = additionalOptions.none { modifier.sku == it.sku }.not() && condition
        }
        if (condition)
            suitableItemsWithSameModifiersAndNote.add(suitableItem)
    }
    // reduce throws on an empty list, so the case with no match returns 0 before it is reached.
    if (suitableItemsWithSameModifiersAndNote.isEmpty())
        return@let 0
    suitableItemsWithSameModifiersAndNote.map { cartItemResponse ->
        cartItemResponse.count
    }.reduce { sum, element ->
        sum + element
    }
} ?: 0

/**
 * Returns the count of the last item with this sku, not a sum; for example, counts 2 then 3 give
 * 3.
 */
fun OrderTemplate.calculateItemCountBySkuCount(sku: Int) = items?.let {
    if (it.isEmpty())
        return@let 0
    val suitableItems = mutableListOf<CartItemResponse>()
    for (item in it) {
        if (item.sku == sku)
            suitableItems.add(item)
    }
    if (suitableItems.isEmpty())
        return@let 0

    suitableItems.last().count
} ?: 0

/**
 * Scans from the end, so the latest item with this sku wins, and it returns null when nothing
 * matches.
 */
fun OrderTemplate.getLastItemBySku(sku: Int) = items?.let {
    if (it.isEmpty())
        return@let null
    for (item in it.asReversed()) {
        if (item.sku == sku)
            return@let item
    }
    null
}

fun OrderTemplate.calculateDishesCount() = items?.let {
    if (it.isEmpty())
        return@let 0
    it.map { cartItemResponse ->
        cartItemResponse.count
    }.reduce { sum, element ->
        sum + element
    }
} ?: 0  //count dishes
