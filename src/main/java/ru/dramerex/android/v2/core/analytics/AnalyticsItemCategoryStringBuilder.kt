/*
 * Builds the Russian analytics category label for an item from its cart type, its suggestion flag
 * and an optional special-menu event id.
 */
package ru.dramerex.android.v2.core.analytics

import javax.inject.Inject

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage

class AnalyticsItemCategoryStringBuilder @Inject constructor(
    private val specialMenuStorage: SpecialMenuStorage
) {

    fun buildCategoryString(
        cartType: CartType,
        specialMenuCategoryId: Int? = null,
        isFromSuggest: Boolean = false
    ): String? = with(specialMenuCategoryId) event@ {
        // Null unless an id is given and a stored special-menu event has that id; in that case it
        // holds that event's name.
        val eventTitle = this@event?.let {
            specialMenuStorage.specialMenuEventList.firstOrNull { event ->
                event.id == this@event
            }?.name
        }
        when {
            // The first matching branch wins: a suggested item outranks every cart type, and cart
            // types not listed here return null.
            isFromSuggest -> "Рекомендательная система"
            cartType == CartType.REGULAR -> "Основное меню"
            cartType == CartType.BEZ_TARELOK -> "Меню без тарелок"
            cartType == CartType.AIRPORT -> "Аэропорт"
            cartType == CartType.ON_TABLE -> "Меню заказа за стол"
            cartType == CartType.COMPLIMENT_IN_RESTAURANT -> "Комплимент за стол"
            // A special cart uses the matched event name when there is one, and otherwise falls to
            // the generic label below.
            cartType == CartType.SPECIAL && eventTitle != null -> eventTitle
            cartType == CartType.SPECIAL -> "Особое меню"
            else -> null
        }
    }
}
