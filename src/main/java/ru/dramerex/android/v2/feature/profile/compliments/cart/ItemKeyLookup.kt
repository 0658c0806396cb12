/*
 * Turns a key function over cart entries into one over list indices for a lazy row.
 */
package ru.dramerex.android.v2.feature.profile.compliments.cart

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

internal class ItemKeyLookup(
    private val key: ((Map.Entry<String, DishItemModel>) -> Any),
    private val items: List<Map.Entry<String, DishItemModel>>
) :
    (Int) -> Any {
    /**
     * Looks up items[index] first, so an out-of-range index throws.
     */
    override fun invoke(index: Int) = key(items[index])
}
