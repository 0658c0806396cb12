/*
 * Adapts an item-based key function to take an index by looking the item up in items. An index
 * outside items throws.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

/**
 * Ключ элемента меню по индексу.
 */
internal class SpecialMenuItemKeyLambda(
    private val key: (value: Any) -> Any,
    private val items: List<MenuItem>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}
