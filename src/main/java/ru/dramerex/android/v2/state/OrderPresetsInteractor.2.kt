/*
 * Extension functions over TemporaryOrderPreset that count items by sku, note and modifiers, find
 * the last item for a sku, total all item counts, and build an OrderTemplateRequest from the
 * preset. They only read the preset. The counting functions return 0 and the lookup returns null
 * when the preset has no items.
 */
package ru.dramerex.android.v2.state

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.service.dto.AdditionalOptions
import ru.dramerex.android.service.dto.template.CreatePresetItemRequest
import ru.dramerex.android.service.dto.template.OrderTemplateRequest

// Sums the counts of items with the given sku, the same note and the same set of modifiers.
fun TemporaryOrderPreset.calculateDishCount(
    sku: Int, additionalOptions: List<AdditionalOptions> = listOf(), note: String = ""
): Int {
    if (items.isEmpty()) return 0
    return items.filter { it.sku == sku }.filter {
        val sameLength = it.modifiers.size == additionalOptions.size
        val sameNote = it.comment == note
        // Together with the size check, every modifier sku of the item must occur among
        // additionalOptions, in any order, so item modifiers [1, 2] match options [2, 1].
        val sameModifiers = it.modifiers.all { modifier ->
            additionalOptions.any { it.sku == modifier.sku }
        }
        sameLength && sameNote && sameModifiers
    }.takeIf {
        it.isNotEmpty()
    }?.map { it.count }?.reduce { first, second -> first + second } ?: 0
}

fun TemporaryOrderPreset.calculateItemCountBySkuCount(sku: Int): Int {
    if (items.isEmpty()) return 0
    // Unlike calculateDishCount, this returns the count of the last matching item only and does
    // not sum all items with that sku.
    return items.filter { it.sku == sku }.takeIf {
        it.isNotEmpty()
    }?.last()?.count ?: 0
}

fun TemporaryOrderPreset.getLastItemBySku(sku: Int): TemporaryOrderPresetItem? {
    if (items.isEmpty()) return null
    return items.lastOrNull { it.sku == sku }
}

fun TemporaryOrderPreset.calculateDishesCount(): Int {
    // The guard is required because reduce throws on an empty list.
    if (items.isEmpty()) return 0
    return items.map { it.count }.reduce { acc, i -> acc + i }
}

fun TemporaryOrderPreset.toOrderTemplateRequest(): OrderTemplateRequest {
    return OrderTemplateRequest(
        cartType = this.cartType,
        items = this.items.map {
            CreatePresetItemRequest(
                sku = it.sku,
                count = it.count,
                modifiersSku = it.modifiers,
                comment = it.comment,
            )
        },
        amount = this.amount,
        null,
        null,
        false,
        false,
        name = this.name,
        description = this.description,
        null,
        restaurant = when (this.selectedDeliveryType) {
            DeliveryType.PICKUP -> this.selectedPickupRestaurant
            DeliveryType.DELIVERY -> this.selectedDeliveryRestaurant
            else -> null
        },
        selectedAddress = this.selectedAddress,
        theOrder = this.theOrder
    )
}
