/*
 * Turns a content-type function over cart entries into one over list indices, for example with
 * CartItemsRowNullContentType.
 */
package ru.dramerex.android.v2.feature.profile.compliments.cart

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

internal class ItemContentTypeLookup(
    private val contentType: ((Map.Entry<String, DishItemModel>) -> Any?),
    private val items: List<Map.Entry<String, DishItemModel>>
) :
    (Int) -> Any? {
    /**
     * The result may be null, and an out-of-range index throws.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
