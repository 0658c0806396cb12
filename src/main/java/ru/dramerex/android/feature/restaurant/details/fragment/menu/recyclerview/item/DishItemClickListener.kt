/*
 * Callbacks a DishItem fires: row or tab taps, star taps, and add-to-cart taps from cart
 * suggestions.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item

import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.service.dto.Dish

interface DishItemClickListener : BaseItemListener {

    fun onItemClicked(model: DishItemModel, item: DishItem)

    fun onItemButtonClicked(model: DishItemModel, item: DishItem)

    /**
     * The recommendationId comes from the model and is never null here.
     */
    fun onAddToCartButtonClicked(dish: Dish, recommendationId: Int)

    fun onOpenMenuCallbackConfirmation()
}
