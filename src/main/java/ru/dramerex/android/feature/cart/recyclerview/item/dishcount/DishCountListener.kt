/*
 * Callback through which the dish count row reports taps on clear cart.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.dishcount

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface DishCountListener : BaseItemListener {
    fun onClearCartClicked()
}
