/*
 * Turns an item-based key function into an index-based one by reading items at the index.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

class KeyLookup(
    private val key: (Any) -> Any,
    private val items: List<MenuItem>
) : (Int) -> Any {
    override fun invoke(i: Int) = key(items[i])
}
