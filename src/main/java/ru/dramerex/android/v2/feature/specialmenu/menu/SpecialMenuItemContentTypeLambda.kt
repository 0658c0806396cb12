/*
 * Adapts an item-based content-type function to take an index into items. An out-of-range index
 * throws, and a null result passes through unchanged.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

/**
 * Тип содержимого элемента меню по индексу.
 */
internal class SpecialMenuItemContentTypeLambda(
    private val contentType: (value: Any) -> Any?,
    private val items: List<MenuItem>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
