/*
 * Adapts a per-item key function to an index lookup over a fixed list; indices must be in range.
 */
package ru.dramerex.android.v2.feature.cart.replacedish

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

private class ItemKeyLookup(
    private val key: (MenuItem) -> Any,
    private val items: List<MenuItem>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
