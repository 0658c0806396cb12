/*
 * Content-type function that returns null for every cart entry, so all entries share one content
 * type.
 */
package ru.dramerex.android.v2.feature.profile.compliments.cart

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

internal object CartItemsRowNullContentType : (Map.Entry<String, DishItemModel>) -> Any? {
    override fun invoke(entry: Map.Entry<String, DishItemModel>): Any? = null
}
